package com.kf.skyflyer.screen;

import android.content.Context;

import com.kf.skyflyer.Assets;
import com.kf.skyflyer.actor.ClickableSprite;
import com.kf.skyflyer.util.AudioSettings;

/**
 * Builds its whole stage in the constructor. Each frame, render(float) clears the colour buffer and
 * then runs the stage.
 */
public final class MenuScreen implements com.badlogic.gdx.Screen {
    com.badlogic.gdx.Game game;
    private ClickableSprite startButton;
    private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
    private com.badlogic.gdx.scenes.scene2d.Stage stage;
    private com.badlogic.gdx.scenes.scene2d.ui.Image titleLabel;
    private com.badlogic.gdx.scenes.scene2d.ui.Image background;
    com.badlogic.gdx.scenes.scene2d.ui.Image soundButton;
    Context context;
    /**
     * StartGameAction and SoundToggleListener ignore their clicks while this is true.
     */
    boolean transitioning;

    private com.badlogic.gdx.graphics.OrthographicCamera camera;

    /**
     * Construct a new menu.
     */
    public MenuScreen(com.badlogic.gdx.Game game, Context context) {
        this.game = game;
        this.context = context;
        camera = new com.badlogic.gdx.graphics.OrthographicCamera();
        camera.position.set(240.0f, 160.0f, 0.0f);
        stage = new com.badlogic.gdx.scenes.scene2d.Stage(camera.viewportWidth, camera.viewportHeight);
        stage.setCamera(camera);
        batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
        batch.setProjectionMatrix(camera.combined);

        background = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.menuBackgroundRegion);
        // Both scaleY and scaleX end up with the larger of viewportWidth / width and
        // viewportHeight / height. For example, ratios 1.5 and 2.0 give 2.0 for both.
        background.scaleY = stage.getCamera().viewportWidth / background.width;
        background.scaleX = background.scaleY;
        if (background.height * background.scaleY < stage.getCamera().viewportHeight) {
            background.scaleY = stage.getCamera().viewportHeight / background.height;
            background.scaleX = background.scaleY;
        }
        stage.addActor(background);

        // Start Button
        startButton = new ClickableSprite(com.kf.skyflyer.Assets.startButtonRegion);
        // These offsets are half the gap between the camera's viewport and the sprite's size. For
        // example, 480 and 100 give 190.
        startButton.x = (stage.getCamera().viewportWidth - startButton.width) / 2;
        startButton.y = (stage.getCamera().viewportHeight - startButton.height) / 2;
        startButton.scaleY = 0.3f;
        startButton.scaleX = 0.3f;
        startButton.setClickHandler(new StartGameAction(this));
        stage.addActor(startButton);

        titleLabel = new com.badlogic.gdx.scenes.scene2d.ui.Image(com.kf.skyflyer.Assets.titleRegion);
        titleLabel.scaleY = 0.7f;
        titleLabel.scaleX = 0.7f;
        titleLabel.x = 60;
        titleLabel.y = 20;
        stage.addActor(titleLabel);

        /*
         * Sound toggle button
         */
        soundButton = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.soundOnRegion);
        soundButton.scaleY = 0.8f;
        soundButton.scaleX = 0.8f;
        // The offset uses width scaled by scaleX plus a 5-unit margin. For example,
        // 480 - 100 * 0.8 - 5 = 395.
        soundButton.x = stage.getCamera().viewportWidth - (soundButton.width * soundButton.scaleX) - 5;
        soundButton.y = 5;
        soundButton.setClickListener(new SoundToggleListener(this));
        stage.addActor(soundButton);
        // soundOnRegion goes with music on and soundOffRegion with music off. SoundToggleListener keeps the same
        // pairing.
        if (AudioSettings.isMusicOn()) {
            soundButton.setRegion(Assets.soundOnRegion);
            AudioSettings.startMusic(Assets.gameMusic);
        } else
            soundButton.setRegion(Assets.soundOffRegion);

        com.badlogic.gdx.Gdx.input.setInputProcessor(null);
        com.badlogic.gdx.Gdx.input.setCatchBackKey(false);
        // This is reset to 1 every time a menu is constructed.
        AudioSettings.soundLevel = 1;

        com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
    }

    /**
     * StartGameAction calls this right after game.setScreen(...) has switched to the GameScreen.
     */
    @Override
    public final void dispose() {
        stage.dispose();
        batch.dispose();
    }

    @Override
    public final void render(float delta) {
        // GL_COLOR_BUFFER_BIT
        com.badlogic.gdx.Gdx.gl.glClear(16384);
        // The clear comes first, so nothing drawn in the previous frame stays visible.
        stage.draw();
        stage.act(delta);
    }
}
