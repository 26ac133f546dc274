/*
 * Stand-in for the engine's game (libGDX's Game): renders its current screen each frame.
 */
package com.badlogic.gdx;

public abstract class g {
    private s screen;

    /** Called once the engine is up. */
    public abstract void create();

    public void a(s screen) {
        this.screen = screen;
    }

    public s getScreen() {
        return screen;
    }

    public void render() {
        if (screen != null) {
            screen.a(h.b.e());
        }
    }
}
