package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.TypedSprite;

final class HandleRemoverAlt implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;
    private final TypedSprite item;

    HandleRemoverAlt(GameScreen gameScreen, final TypedSprite sprite) {
        this.gameScreen = gameScreen;
        this.item = sprite;
    }

    @Override
    public final void completed() {
        // A null item makes this a no-op. Otherwise a_() runs before the item is removed from
        // enemies.
        if (item != null) {
            item.remove();
            gameScreen.enemies.remove(item);
        }
    }
}
