/*
 * Loads the game's texture regions into static fields and creates its sound and music objects.
 * Images come from the "images/" folder of the app assets. load must run before any field is read,
 * because region reads the context that load saves. A missing image stops loading with an
 * IOException and leaves the later fields unset. frames builds numbered image sequences through
 * region.
 */
package com.kf.skyflyer;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.IOException;

/**
 * The game's art and sounds, loaded once at start from the PNGs in the assets folder.
 */
public final class Assets {

    public static TextureRegion menuBackgroundRegion, startButtonRegion, titleRegion, soundOnRegion,
            soundOffRegion;

    public static TextureRegion cloudsRegion, groundRegion;
    public static TextureRegion[] playerFrames, enemyFrames, bigEnemyFrames, explosionFrames,
            playerExplosionFrames;
    public static TextureRegion retryButtonRegion, menuButtonRegion, shareButtonRegion;
    public static TextureRegion bulletRegion, coinRegion, shieldItemRegion, shieldRegion;
    public static TextureRegion yun1Region, yun2Region, san1Region, san2Region, san3Region,
            san4Region, san5Region;
    /** 0 plus, 1 minus, 2..11 digits 0-9, 12 times. */
    public static TextureRegion[] numberRegions;
    public static TextureRegion healthBarFrame, healthBarFill;

    public static com.badlogic.gdx.audio.Sound clickSound, shotSound, explosionSound, gameOverSound,
            pickupSound;
    public static com.badlogic.gdx.audio.Music gameMusic;

    /**
     * Set by load and read by region; it stays null until load runs.
     */
    private static Context context;

    public static void load(Context appContext) throws IOException {
        context = appContext;
        menuBackgroundRegion = region("background");
        startButtonRegion = region("start");
        titleRegion = region("title");
        soundOnRegion = region("sound_on");
        soundOffRegion = region("sound_off");
        cloudsRegion = region("clouds");
        groundRegion = region("ground");
        // Example: frames("player", 2) reads images/player_0.png and images/player_1.png.
        playerFrames = frames("player", 2);
        enemyFrames = frames("enemy", 2);
        bigEnemyFrames = frames("big_enemy", 2);
        explosionFrames = frames("explosion", 4);
        playerExplosionFrames = frames("player_explosion", 4);
        retryButtonRegion = region("retry");
        menuButtonRegion = region("menu");
        shareButtonRegion = region("share");
        bulletRegion = region("bullet");
        coinRegion = region("coin");
        shieldItemRegion = region("shield_item");
        shieldRegion = region("shield");
        yun1Region = region("yun1");
        yun2Region = region("yun2");
        san1Region = region("san1");
        san2Region = region("san2");
        san3Region = region("san3");
        san4Region = region("san4");
        san5Region = region("san5");
        // 13 slots: plus, minus, ten digits and times. Digit d sits at index d + 2, so 7 is at 9.
        numberRegions = new TextureRegion[13];
        numberRegions[0] = region("number_plus");
        numberRegions[1] = region("number_minus");
        for (int i = 0; i < 10; i++) {
            // Reads number_0 through number_9 into indexes 2 to 11.
            numberRegions[2 + i] = region("number_" + i);
        }
        numberRegions[12] = region("number_times");
        healthBarFrame = region("health_frame");
        healthBarFill = region("health_fill");

        // The sounds and music come from no-argument constructors, so no asset file is read for
        // them here.
        clickSound = new com.badlogic.gdx.audio.Sound();
        shotSound = new com.badlogic.gdx.audio.Sound();
        explosionSound = new com.badlogic.gdx.audio.Sound();
        gameOverSound = new com.badlogic.gdx.audio.Sound();
        pickupSound = new com.badlogic.gdx.audio.Sound();
        gameMusic = new com.badlogic.gdx.audio.Music();
    }

    private static TextureRegion region(String name) throws IOException {
        // Example: name "coin" opens "images/coin.png" from the app assets.
        return soundOffRegion.load(name, context.getAssets().open("images/" + name + ".png"));
    }

    /**
     * Returns count regions named name_0 up to name_(count-1); a count of 0 gives an empty array.
     */
    private static TextureRegion[] frames(String name, int count) throws IOException {
        TextureRegion[] frames = new TextureRegion[count];
        for (int i = 0; i < count; i++) {
            frames[i] = region(name + "_" + i);
        }
        return frames;
    }
}
