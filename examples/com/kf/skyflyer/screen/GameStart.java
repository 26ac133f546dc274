/*
 * Plays the game's launcher activity in landscape under Robolectric, advancing the main looper by
 * hand to drive its frames. tap converts a point on the 480 x 320 stage into screen pixels and
 * sends a press and a release there. print reads the current screen, and for the game screen its
 * state, score and player. It then counts region names drawn by the stage's batch. play waits up
 * to 300 simulated seconds for GAMEOVER before tapping retry.
 */
package com.kf.skyflyer.screen;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.kf.skyflyer.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game's launcher Activity in Robolectric, taps start, lets the game run to its game
 * over, taps retry, and prints what the screen holds at each step.
 * Run: mvn -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameStart {
    private MainActivity activity;

    @Test
    public void play() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(500);
        print("Menu");
        // (240, 160) is the centre of the 480 x 320 stage.
        tap(240, 160);
        run(500);
        print("After the start tap");
        GameScreen game = (GameScreen) activity.getGame().getScreen();
        // Each pass advances 1000 ms, so at most 300 s pass, and the loop ends early once the
        // state is GAMEOVER.
        for (int seconds = 0; seconds < 300 && game.state != GameState.GAMEOVER; seconds++) {
            run(1000);
        }
        run(1000);
        print("Game over");
        // y = 10 is near the stage's bottom edge. The flip in tap turns it into a point near the
        // bottom of the screen, for example 310 on a 320-pixel-high screen.
        tap(240, 10);
        run(1000);
        print("After the retry tap");
    }

    private void run(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A tap at a point of the 480 x 320 stage. */
    private void tap(float x, float y) {
        // Screen y grows downward and stage y grows upward, so y is scaled and then flipped. For
        // example, on an 800 x 480 screen, stage (240, 160) maps to screen (400, 240).
        float screenX = x * Gdx.graphics.width / 480;
        float screenY = Gdx.graphics.height - y * Gdx.graphics.height / 320;
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, screenX, screenY, 0));
    }

    private void print(String title) {
        com.badlogic.gdx.Screen screen = activity.getGame().getScreen();
        System.out.println("== " + title + ": " + screen.getClass().getSimpleName());
        com.badlogic.gdx.scenes.scene2d.Stage stage;
        if (screen instanceof GameScreen) {
            GameScreen game = (GameScreen) screen;
            stage = game.stage;
            System.out.println("state " + game.state + ", score " + game.score + ", health "
                    + game.player.getValue() + ", shielded " + game.player.shielded);
        } else {
            // Other screens are expected to have a Stage as their input processor, and the cast
            // throws otherwise.
            stage = (com.badlogic.gdx.scenes.scene2d.Stage) Gdx.input.processor;
        }
        // A TreeMap keeps the names sorted and merge counts repeats: drawing a, b, a prints {a=2,
        // b=1}.
        Map<String, Integer> drawn = new TreeMap<>();
        for (String region : stage.batch.drawn) {
            drawn.merge(region, 1, Integer::sum);
        }
        System.out.println("drawn: " + drawn);
    }
}
