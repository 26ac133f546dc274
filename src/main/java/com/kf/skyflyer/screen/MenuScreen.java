package com.kf.skyflyer.screen;

import android.content.Context;

import com.kf.skyflyer.Assets;
import com.kf.skyflyer.actor.ClickableSprite;
import com.kf.skyflyer.util.AudioSettings;

/**
 * Builds its whole stage in the constructor. Each frame, a(float) clears the colour buffer and
 * then runs the stage.
 */
public final class MenuScreen implements com.badlogic.gdx.s {
    com.badlogic.gdx.g game;
    private ClickableSprite startButton;
    private com.badlogic.gdx.graphics.g2d.g batch;
    private com.badlogic.gdx.d.a.i stage;
    private com.badlogic.gdx.d.a.b.b titleLabel;
    private com.badlogic.gdx.d.a.b.b playButton;
    com.badlogic.gdx.d.a.b.b soundButton;
    Context context;
    /**
     * StartGameAction and SoundToggleListener ignore their clicks while this is true.
     */
    boolean transitioning;

    private com.badlogic.gdx.graphics.k camera;

    /**
     * Construct a new menu.
     */
    public MenuScreen(com.badlogic.gdx.g game, Context context) {
        this.game = game;
        this.context = context;
        camera = new com.badlogic.gdx.graphics.k((byte) 0);
        camera.a.a(240.0f, 160.0f, 0.0f);
        stage = new com.badlogic.gdx.d.a.i(camera.j, camera.k);
        stage.a(camera);
        batch = new com.badlogic.gdx.graphics.g2d.g();
        batch.a(camera.f);

        playButton = new com.badlogic.gdx.d.a.b.b(Assets.c);
        // Both l and k_2 end up with the larger of j / g and k / h_2. For example, ratios 1.5 and
        // 2.0 give 2.0 for both.
        playButton.l = stage.f().j / playButton.g;
        playButton.k_2 = playButton.l;
        if (playButton.h_2 * playButton.l < stage.f().k) {
            playButton.l = stage.f().k / playButton.h_2;
            playButton.k_2 = playButton.l;
        }
        stage.a(playButton);

        // Start Button
        startButton = new ClickableSprite(com.kf.skyflyer.Assets.d);
        // These offsets are half the gap between stage.f() j/k and the sprite's g/h_2. For
        // example, 480 and 100 give 190.
        startButton.e_3 = (stage.f().j - startButton.g) / 2;
        startButton.f = (stage.f().k - startButton.h_2) / 2;
        startButton.l = 0.3f;
        startButton.k_2 = 0.3f;
        startButton.setClickHandler(new StartGameAction(this));
        stage.a(startButton);

        titleLabel = new com.badlogic.gdx.d.a.b.b(com.kf.skyflyer.Assets.e);
        titleLabel.l = 0.7f;
        titleLabel.k_2 = 0.7f;
        titleLabel.e_3 = 60;
        titleLabel.f = 20;
        stage.a(titleLabel);

        /*
         * Sound toggle button
         */
        soundButton = new com.badlogic.gdx.d.a.b.b(Assets.m);
        soundButton.l = 0.8f;
        soundButton.k_2 = 0.8f;
        // The offset uses g scaled by k_2 plus a 5-unit margin. For example, 480 - 100 * 0.8 - 5 =
        // 395.
        soundButton.e_3 = stage.f().j - (soundButton.g * soundButton.k_2) - 5;
        soundButton.f = 5;
        soundButton.a(new SoundToggleListener(this));
        stage.a(soundButton);
        // Region m goes with music on and n with music off. SoundToggleListener keeps the same
        // pairing.
        if (AudioSettings.isMusicOn()) {
            soundButton.a(Assets.m);
            AudioSettings.startMusic(Assets.gameMusic);
        } else
            soundButton.a(Assets.n);

        com.badlogic.gdx.h.d.a(null);
        com.badlogic.gdx.h.d.a(false);
        // This is reset to 1 every time a menu is constructed.
        AudioSettings.soundLevel = 1;

        com.badlogic.gdx.h.d.a(stage);
    }

    /**
     * StartGameAction calls this right after game.a(...) has switched to the GameScreen.
     */
    @Override
    public final void a() {
        stage.b();
        batch.b();
    }

    @Override
    public final void a(float f) {
        // GL_COLOR_BUFFER_BIT
        com.badlogic.gdx.h.f.glClear(16384);
        // The clear comes first, so nothing drawn in the previous frame stays visible.
        stage.d();
        stage.a(f);
    }
}
