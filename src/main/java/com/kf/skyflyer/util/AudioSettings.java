package com.kf.skyflyer.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * This is a utility class for application wide audio settings.
 */
public final class AudioSettings {

	/**
	 * The current sound level
	 */
	public static int soundLevel = 1;

	/**
	 * Plays the sound with a volume of 0.4f
	 * 
	 * @param sound
	 *            The sound to play
	 */
	public static void duckVolume(com.badlogic.gdx.audio.Sound sound) {
		// The only difference from restoreVolume is the value passed: 0.4f here, 0.9f there.
		sound.play(0.4f);
	}

	/**
	 * Plays the sound with a volume of 0.9f
	 * 
	 * @param sound
	 *            The sound to play
	 */
	public static void restoreVolume(com.badlogic.gdx.audio.Sound sound) {
		sound.play(0.9f);
	}

	/**
	 * Starts the music if it is not already playing
	 * 
	 * @param music
	 *            The music to start
	 */
	public static void startMusic(com.badlogic.gdx.audio.Music music) {
		// loop and play run only while isPlaying() returns false, so repeated calls don't repeat them.
		if (!music.isPlaying()) {
			music.loop();
			music.play();
		}
	}

	/**
	 * Stops the music if it is playing
	 * 
	 * @param music
	 *            The music to stop
	 */
	public static void stopMusic(com.badlogic.gdx.audio.Music music) {
		// stopMusic calls stop and pauseMusic calls pause; both skip when isPlaying() is false.
		if (music.isPlaying()) {
			music.stop();
		}
	}

	/**
	 * Pauses the music if it is playing
	 * 
	 * @param music
	 *            The music to pause
	 */
	public static void pauseMusic(com.badlogic.gdx.audio.Music music) {
		if (music.isPlaying()) {
			music.pause();
		}
	}

	/**
	 * Sets whether the background music should be on (play) or off (silent)
	 * across application restarts.
	 * 
	 * @param isMusicOn
	 *            The value representing whether the background music should be
	 *            on or off
	 */
	public static void setMusicOn(boolean isMusicOn) {
		// setMusicOn and isMusicOn must keep the same file "setting.db" and key "isMusicOn";
		// renaming either in one place splits the stored value.
		Preferences preferences = Gdx.app.getPreferences("setting.db");
		preferences.putBoolean("isMusicOn", isMusicOn);
		preferences.flush();
	}

	/**
	 * Returns whether the background music is supposed to be on (playing) or off
	 * (silent).
	 * 
	 * @return The value representing whether the background music should be on
	 *         or off
	 */
	public static boolean isMusicOn() {
		Preferences preferences = Gdx.app.getPreferences("setting.db");
		return preferences.getBoolean("isMusicOn");
	}

}
