package com.kf.skyflyer.screen;

import com.kf.skyflyer.actor.TextureImage;

final class BulletRemover implements com.badlogic.gdx.scenes.scene2d.OnActionCompleted {
    final GameScreen gameScreen;
    private final TextureImage particle;

    BulletRemover(GameScreen gameScreen, TextureImage particle) {
        this.gameScreen = gameScreen;
        this.particle = particle;
    }

    @Override
    public final void completed() {
        // A null particle makes this a no-op. Otherwise remove() runs before the particle is
        // removed from bullets.
        if (particle != null) {
            particle.remove();
            gameScreen.bullets.remove(particle);
        }
    }
}
