/*
 * Click handler that plays the click sound, toggles pause, then runs game-over handling if the
 * state is now GAMEOVER.
 */
package com.kf.skyflyer.screen;

import com.kf.skyflyer.Assets;

final class PauseToggleListener implements com.badlogic.gdx.scenes.scene2d.ui.ClickListener {
    final GameScreen gameScreen;

    PauseToggleListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void click() {
        Assets.clickSound.play();
        gameScreen.togglePause();
        // Checked after togglePause(), so it sees the state that call leaves.
        if (gameScreen.state == GameState.GAMEOVER) {
            gameScreen.handleGameOver();
        }
    }
}
