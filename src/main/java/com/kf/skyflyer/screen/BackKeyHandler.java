package com.kf.skyflyer.screen;

final class BackKeyHandler extends com.badlogic.gdx.InputAdapter {
    final GameScreen gameScreen;

    BackKeyHandler(GameScreen gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }

    @Override
    public final boolean keyDown(final int keycode) {
        // Keycode 4 is Android's back key. Every key returns true, so every key counts as handled.
        if (keycode == 4) gameScreen.showGameOverButtons();
        return true;
    }
}
