package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.TypedSprite;

final class EnemyRemover implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;
    private final TypedSprite item;

    EnemyRemover(GameScreen gameScreen, final TypedSprite sprite) {
        this.gameScreen = gameScreen;
        this.item = sprite;
    }

    @Override
    public final void completed() {
        // A null item makes this a no-op. Otherwise remove() runs before the item is removed from
        // enemies.
        if (item != null) {
            item.remove();
            gameScreen.enemies.remove(item);
        }
    }
}
