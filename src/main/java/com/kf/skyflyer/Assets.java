package com.kf.skyflyer;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.n;

import java.io.IOException;

/**
 * The game's art and sounds, loaded once at start from the PNGs in the assets folder.
 */
public final class Assets {

    /** Menu: background, start button, title, sound on, sound off. */
    public static n c, d, e, m, n;

    public static n cloudsRegion, groundRegion;
    public static n[] playerFrames, enemyFrames, bigEnemyFrames, explosionFrames,
            playerExplosionFrames;
    public static n retryButtonRegion, menuButtonRegion, shareButtonRegion;
    public static n bulletRegion, coinRegion, shieldItemRegion, shieldRegion;
    public static n yun1Region, yun2Region, san1Region, san2Region, san3Region, san4Region,
            san5Region;
    /** 0 plus, 1 minus, 2..11 digits 0-9, 12 times. */
    public static n[] numberRegions;
    public static n healthBarFrame, healthBarFill;

    public static com.badlogic.gdx.b.b clickSound, shotSound, explosionSound, gameOverSound,
            pickupSound;
    public static com.badlogic.gdx.b.a gameMusic;

    private static Context context;

    public static void load(Context appContext) throws IOException {
        context = appContext;
        c = region("background");
        d = region("start");
        e = region("title");
        m = region("sound_on");
        n = region("sound_off");
        cloudsRegion = region("clouds");
        groundRegion = region("ground");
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
        numberRegions = new n[13];
        numberRegions[0] = region("number_plus");
        numberRegions[1] = region("number_minus");
        for (int i = 0; i < 10; i++) {
            numberRegions[2 + i] = region("number_" + i);
        }
        numberRegions[12] = region("number_times");
        healthBarFrame = region("health_frame");
        healthBarFill = region("health_fill");

        clickSound = new com.badlogic.gdx.b.b();
        shotSound = new com.badlogic.gdx.b.b();
        explosionSound = new com.badlogic.gdx.b.b();
        gameOverSound = new com.badlogic.gdx.b.b();
        pickupSound = new com.badlogic.gdx.b.b();
        gameMusic = new com.badlogic.gdx.b.a();
    }

    private static n region(String name) throws IOException {
        return n.load(name, context.getAssets().open("images/" + name + ".png"));
    }

    private static n[] frames(String name, int count) throws IOException {
        n[] frames = new n[count];
        for (int i = 0; i < count; i++) {
            frames[i] = region(name + "_" + i);
        }
        return frames;
    }
}
