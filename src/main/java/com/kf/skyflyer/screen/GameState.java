package com.kf.skyflyer.screen;

/**
 * The states a game can be in: before starting play, playing, paused, and game over.
 */
public enum GameState {
    /**
     * Reordering these constants changes their ordinal() values and the order of values().
     */
    START, PLAYING, PAUSE, GAMEOVER;
}
