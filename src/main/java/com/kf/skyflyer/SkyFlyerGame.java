/*
 * Keeps the Android context it is given and hands it to both the asset loader and the first
 * screen.
 */
package com.kf.skyflyer;

import android.content.Context;

import com.kf.skyflyer.screen.MenuScreen;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The game: loads the assets and opens the menu.
 */
public final class SkyFlyerGame extends com.badlogic.gdx.Game {
    private final Context context;

    public SkyFlyerGame(Context context) {
        this.context = context;
    }

    @Override
    public void create() {
        try {
            Assets.load(context);
        } catch (IOException e) {
            // create() declares no checked exceptions, so a failed asset load is rethrown
            // unchecked and setScreen is not reached.
            throw new UncheckedIOException(e);
        }
        setScreen(new MenuScreen(this, context));
    }
}
