/*
 * Stand-in for the engine's input multiplexer: hands each event on until a processor takes it.
 */
package com.badlogic.gdx;

/**
 * The processors are fixed when it is built here; libGDX's multiplexer can also add and remove
 * processors later.
 */
public class InputMultiplexer extends InputAdapter {
    private final InputAdapter[] processors;

    public InputMultiplexer(InputAdapter... processors) {
        this.processors = processors;
    }

    @Override
    public boolean keyDown(int keycode) {
        for (InputAdapter processor : processors) {
            if (processor.keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        for (InputAdapter processor : processors) {
            if (processor.touchDown(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        for (InputAdapter processor : processors) {
            if (processor.touchDragged(x, y, pointer)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (InputAdapter processor : processors) {
            if (processor.touchUp(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }
}
