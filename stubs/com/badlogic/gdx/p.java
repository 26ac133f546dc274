/*
 * Stand-in for the engine's input multiplexer: hands each event on until a processor takes it.
 */
package com.badlogic.gdx;

public class p extends o {
    private final o[] processors;

    public p(o... processors) {
        this.processors = processors;
    }

    @Override
    public boolean a(int keycode) {
        for (o processor : processors) {
            if (processor.a(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        for (o processor : processors) {
            if (processor.a(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int x, int y, int pointer) {
        for (o processor : processors) {
            if (processor.a(x, y, pointer)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (o processor : processors) {
            if (processor.touchUp(x, y, pointer, button)) {
                return true;
            }
        }
        return false;
    }
}
