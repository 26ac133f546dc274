/*
 * Menu click handler that flips background music on or off, keeping the sound button's icon and
 * the stored music setting in step.
 */
package com.kf.skyflyer.screen;

import com.kf.skyflyer.Assets;
import com.kf.skyflyer.util.AudioSettings;

final class SoundToggleListener implements com.badlogic.gdx.scenes.scene2d.ui.ClickListener {
    final MenuScreen menu;

    SoundToggleListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void click() {
        // Clicks are ignored while the menu is transitioning.
        if (!menu.transitioning) {
            AudioSettings.duckVolume(Assets.clickSound);
            if (AudioSettings.isMusicOn()) {
                // Icon, playback and stored flag change together; MenuScreen's constructor reads
                // the same flag to pick the starting icon.
                menu.soundButton.setRegion(Assets.soundOffRegion);
                AudioSettings.stopMusic(Assets.gameMusic);
                AudioSettings.setMusicOn(false);
            } else {
                menu.soundButton.setRegion(Assets.soundOnRegion);
                AudioSettings.startMusic(Assets.gameMusic);
                AudioSettings.setMusicOn(true);
            }
        }
    }
}
