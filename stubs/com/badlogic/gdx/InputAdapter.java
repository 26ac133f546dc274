/*
 * Stand-in for the engine's input adapter (libGDX's InputAdapter): every event goes unhandled.
 */
package com.badlogic.gdx;

public class InputAdapter {
    /** Key down. */
    public boolean keyDown(int keycode) {
        return false;
    }

    /** Touch down, in screen coordinates. */
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    /** Drag, in screen coordinates. */
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }
}
