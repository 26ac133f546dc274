package com.kf.skyflyer.util;

import com.badlogic.gdx.h;
import com.badlogic.gdx.r;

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
	public static void duckVolume(com.badlogic.gdx.b.b sound) {
		// The only difference from restoreVolume is the value passed: 0.4f here, 0.9f there.
		sound.a(0.4f);
	}

	/**
	 * Plays the sound with a volume of 0.9f
	 * 
	 * @param sound
	 *            The sound to play
	 */
	public static void restoreVolume(com.badlogic.gdx.b.b sound) {
		sound.a(0.9f);
	}

	/**
	 * Starts the music if it is not already playing
	 * 
	 * @param music
	 *            The music to start
	 */
	public static void startMusic(com.badlogic.gdx.b.a music) {
		// f and a run only while e() returns false, so repeated calls don't repeat them.
		if (!music.e()) {
			music.f();
			music.a();
		}
	}

	/**
	 * Stops the music if it is playing
	 * 
	 * @param music
	 *            The music to stop
	 */
	public static void stopMusic(com.badlogic.gdx.b.a music) {
		// stopMusic calls d and pauseMusic calls c; both skip when e() is false.
		if (music.e()) {
			music.d();
		}
	}

	/**
	 * Pauses the music if it is playing
	 * 
	 * @param music
	 *            The music to pause
	 */
	public static void pauseMusic(com.badlogic.gdx.b.a music) {
		if (music.e()) {
			music.c();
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
		r preferences = h.a.a("setting.db");
		preferences.a("isMusicOn", isMusicOn);
		preferences.a();
	}

	/**
	 * Returns whether the background music is supposed to be on (playing) or off
	 * (silent).
	 * 
	 * @return The value representing whether the background music should be on
	 *         or off
	 */
	public static boolean isMusicOn() {
		r preferences = h.a.a("setting.db");
		return preferences.a("isMusicOn");
	}

}
