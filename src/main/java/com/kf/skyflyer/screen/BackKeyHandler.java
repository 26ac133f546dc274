package com.kf.skyflyer.screen;

import android.view.KeyEvent;

final class BackKeyHandler extends com.badlogic.gdx.InputAdapter {
    final GameScreen gameScreen;

    BackKeyHandler(GameScreen gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }

    @Override
    public final boolean keyDown(final int keycode) {
        // Every key returns true, so every key counts as handled.
        if (keycode == KeyEvent.KEYCODE_BACK) gameScreen.showGameOverButtons();
        return true;
    }
}
