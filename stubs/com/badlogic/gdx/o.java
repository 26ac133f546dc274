/*
 * Stand-in for the engine's input adapter (libGDX's InputAdapter): every event goes unhandled.
 */
package com.badlogic.gdx;

public class o {
    /** Key down. */
    public boolean a(int keycode) {
        return false;
    }

    /** Touch down, in screen coordinates. */
    public boolean a(int x, int y, int pointer, int button) {
        return false;
    }

    /** Drag, in screen coordinates. */
    public boolean a(int x, int y, int pointer) {
        return false;
    }

    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }
}
