/*
 * Start-button handler that switches the game to a new GameScreen built from the menu's game and
 * context.
 */
package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.ClickHandler;

final class StartGameAction implements ClickHandler {
    final MenuScreen menu;

    StartGameAction(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick() {
        if (!menu.transitioning) {
            menu.game.setScreen(new GameScreen(menu.game, menu.context));
            // Runs only after setScreen has returned.
            menu.dispose();
        }
    }
}
