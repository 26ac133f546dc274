/*
 * Stand-in for the engine's game (libGDX's Game): renders its current screen each frame.
 */
package com.badlogic.gdx;

public abstract class Game {
    private Screen screen;

    /** Called once the engine is up. */
    public abstract void create();

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public void render() {
        if (screen != null) {
            screen.render(Gdx.graphics.getDeltaTime());
        }
    }
}
