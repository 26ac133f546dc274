/*
 * Robolectric tests of the skyflyer game run from its launcher MainActivity in landscape, covering
 * the menu, the music setting, the player's drag, shooting and enemies, hits, coins, shield items,
 * the drifting scenery, game over and pause. Game time advances only when run idles the main
 * looper for some milliseconds, so every check on movement, spawning or timers follows a run call.
 * Touches are given in the 480 by 320 stage's units, with y counted up from the bottom, and
 * converted to screen pixels before reaching the activity.
 */
package com.kf.skyflyer.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.kf.skyflyer.Assets;
import com.kf.skyflyer.MainActivity;
import com.kf.skyflyer.actor.AnimatedImage;
import com.kf.skyflyer.actor.CenteredImage;
import com.kf.skyflyer.actor.IndexedAnimatedImage;
import com.kf.skyflyer.actor.TypedSprite;
import com.kf.skyflyer.util.Animations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The game's jobs, from its launcher Activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameTest {
    /**
     * The activity of the latest launch; each launch replaces it.
     */
    private MainActivity activity;

    /**
     * The 100 ms run lets the first frames build the menu before any check.
     */
    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(100);
    }

    private void run(int millis) {
        // Advances the main looper's clock by that many milliseconds, running every frame that
        // falls due in that time.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private void touch(int action, float x, float y) {
        // Scales stage x to screen width and flips y, since screen y runs downward: on a 960 by
        // 640 screen, stage (100, 100) becomes (200, 640 − 200 = 440).
        activity.onTouchEvent(MotionEvent.obtain(0, 0, action,
                x * Gdx.graphics.width / 480, Gdx.graphics.height - y * Gdx.graphics.height / 320, 0));
    }

    /** A tap at a point of the 480 x 320 stage. */
    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private GameScreen startGame() {
        launch();
        // A tap at the stage centre hits the start button and opens the game screen.
        tap(240, 160);
        return (GameScreen) activity.getGame().getScreen();
    }

    private boolean musicStored() {
        // The music setting as stored, false when never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting.db",
                Context.MODE_PRIVATE).getBoolean("isMusicOn", false);
    }

    private java.util.List<String> menuDrawn() {
        // After 20 ms of frames, the names the stage's batch drew, in drawing order.
        run(20);
        return ((com.badlogic.gdx.scenes.scene2d.Stage) Gdx.input.processor).batch.drawn;
    }

    /** An enemy placed on the player. */
    private TypedSprite enemyOnPlayer(GameScreen game) {
        // Half-sized and placed 10 units right of the player, so it overlaps the player in the
        // next frame.
        TypedSprite enemy = new TypedSprite(Animations.createAnimation(Assets.enemyFrames));
        enemy.scaleX = enemy.scaleY = 0.5f;
        enemy.x = game.player.x + 10;
        enemy.y = game.player.y;
        game.enemies.add(enemy);
        game.stage.addActor(enemy);
        return enemy;
    }

    @Test
    public void launchShowsTheMenuAndPlaysMusicWhenStoredOn() {
        launch();
        assertTrue(activity.getGame().getScreen() instanceof MenuScreen);
        // On a first launch the menu draws the sound-off icon and plays no music.
        assertEquals(java.util.Arrays.asList("background", "start", "title", "sound_off"),
                menuDrawn());
        assertFalse(Assets.gameMusic.isPlaying());

        // With music stored as on, the next launch shows the sound-on icon and starts the music.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting.db",
                Context.MODE_PRIVATE).edit().putBoolean("isMusicOn", true).commit();
        launch();
        assertTrue(menuDrawn().contains("sound_on"));
        assertTrue(Assets.gameMusic.isPlaying());
    }

    @Test
    public void soundButtonTogglesMusicAndStoresIt() {
        launch();
        // The sound button near the stage's bottom-right toggles the music, its icon and the
        // stored setting together.
        tap(435, 25);
        assertTrue(menuDrawn().contains("sound_on"));
        assertTrue(Assets.gameMusic.isPlaying());
        assertTrue(musicStored());
        tap(435, 25);
        assertTrue(menuDrawn().contains("sound_off"));
        assertFalse(Assets.gameMusic.isPlaying());
        assertFalse(musicStored());
    }

    @Test
    public void startTapOpensTheGameUnlessTransitioning() {
        launch();
        MenuScreen menu = (MenuScreen) activity.getGame().getScreen();
        // While the menu is transitioning, taps are ignored; a tap away from the start button does
        // nothing either.
        menu.transitioning = true;
        tap(240, 160);
        assertSame(menu, activity.getGame().getScreen());
        menu.transitioning = false;
        tap(440, 300);
        assertSame(menu, activity.getGame().getScreen());
        tap(240, 160);
        assertTrue(activity.getGame().getScreen() instanceof GameScreen);
    }

    @Test
    public void dragMovesThePlayerAndShieldsWithinTheEdges() {
        GameScreen game = startGame();
        IndexedAnimatedImage shield = new IndexedAnimatedImage(0, Assets.shieldRegion);
        // A shield is added so the test can check that it follows the player.
        game.shields.add(shield);
        float x = game.player.x;
        float y = game.player.y;
        // The player moves by the drag's delta, here 50 along x and 30 along y, within 1.5 units
        // for pixel rounding, and the shield stays 20 left and 25 below the player.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 130);
        assertEquals(x + 50, game.player.x, 1.5f);
        assertEquals(y + 30, game.player.y, 1.5f);
        assertEquals(game.player.x - 20, shield.x, 0.01f);
        assertEquals(game.player.y - 25, shield.y, 0.01f);
        // Off the left and the bottom edge: both axes are undone.
        x = game.player.x;
        y = game.player.y;
        // The move would pass the left and bottom edges, so both axes are put back.
        touch(MotionEvent.ACTION_MOVE, -300, -300);
        assertEquals(x, game.player.x, 0.01f);
        assertEquals(y, game.player.y, 0.01f);
        // Off the top only: the move along x stays.
        touch(MotionEvent.ACTION_MOVE, -280, 300);
        assertEquals(x + 20, game.player.x, 1.5f);
        assertEquals(y, game.player.y, 0.01f);
    }

    @Test
    public void shotsEnemiesAndHitsScore() {
        GameScreen game = startGame();
        // Within 2 seconds the player fires at least 4 shots and enemies appear.
        int shots = Assets.shotSound.plays;
        run(2000);
        assertTrue(Assets.shotSound.plays - shots >= 4);
        assertTrue(game.enemies.size() > 0);
        // Runs up to 30 times 500 ms until a shot hits an enemy; each hit scores 50, and the score
        // label shows as many digits as the score has.
        for (int i = 0; i < 30 && game.score == 0; i++) {
            run(500);
        }
        assertTrue(game.score > 0);
        assertEquals(0, game.score % 50);
        assertEquals(String.valueOf(game.score).length(), game.scoreLabel.digitCount);
        // Below the threshold, every enemy is of type 0.
        for (Object enemy : game.enemies) {
            assertEquals(0, ((TypedSprite) enemy).getType());
        }
    }

    @Test
    public void bigEnemiesComePastFifteenThousand() {
        GameScreen game = startGame();
        // With the score past 15000, enemies of type 1 appear within 1.2 seconds.
        game.score = 15001;
        run(1200);
        boolean big = false;
        for (Object enemy : game.enemies) {
            big |= ((TypedSprite) enemy).getType() == 1;
        }
        assertTrue(big);
    }

    @Test
    public void hitsCostHealthUntilGameOver() {
        GameScreen game = startGame();
        // A shielded player takes no damage and keeps 100.
        game.player.shielded = true;
        enemyOnPlayer(game);
        run(20);
        assertEquals(100, game.player.getValue());
        game.player.shielded = false;
        // Unshielded, a hit costs 10 (20 becomes 10) and removes the enemy from the stage.
        game.player.setValue(20);
        TypedSprite enemy = enemyOnPlayer(game);
        run(20);
        assertEquals(10, game.player.getValue());
        assertFalse(game.stage.actors().contains(enemy));
        // Music is started so the test can check that game over stops it.
        Assets.gameMusic.play();
        // The next hit brings health to 0: the player leaves the stage and the retry, menu and
        // share buttons are added.
        enemyOnPlayer(game);
        run(20);
        assertEquals(GameState.GAMEOVER, game.state);
        assertFalse(game.stage.actors().contains(game.player));
        assertFalse(Assets.gameMusic.isPlaying());
        assertTrue(game.stage.actors().contains(game.retryButton));
        assertTrue(game.stage.actors().contains(game.menuButton));
        assertTrue(game.stage.actors().contains(game.shareButton));
        // After a second the stage root is faded to 0.3 and the retry button has moved down to y
        // 0.
        run(1000);
        assertEquals(0.3f, game.stage.getRoot().alpha, 0.01f);
        assertEquals(0, game.retryButton.y, 0.5f);
    }

    @Test
    public void coinsHealAndShieldItemsShieldForNineSeconds() {
        GameScreen game = startGame();
        // A coin touching the player restores 30 health: 50 becomes 80.
        game.player.setValue(50);
        CenteredImage coin = new CenteredImage(Assets.coinRegion);
        coin.x = game.player.x + 5;
        coin.y = game.player.y + 5;
        game.coins.add(coin);
        game.stage.addActor(coin);
        run(20);
        assertEquals(80, game.player.getValue());

        // A shield item, held in the bombs list, shields the player and adds one shield.
        IndexedAnimatedImage item = new IndexedAnimatedImage(0, Assets.shieldItemRegion);
        item.x = game.player.x + 5;
        item.y = game.player.y + 5;
        game.bombs.add(item);
        run(20);
        assertTrue(game.player.shielded);
        assertEquals(1, game.shields.size());
        // The shield holds after 7 seconds and is gone, with its image, 9.5 seconds after pickup.
        run(7000);
        assertTrue(game.player.shielded);
        run(2500);
        assertFalse(game.player.shielded);
        assertTrue(game.shields.isEmpty());
    }

    @Test
    public void sceneryDriftsAndTheGroundWraps() {
        GameScreen game = startGame();
        // After 2.5 seconds drifting scenery images have been added.
        run(2500);
        boolean layer = false;
        for (Actor actor : game.stage.actors()) {
            layer |= actor instanceof AnimatedImage;
        }
        assertTrue(layer);
        // Stage actors 2 and 3 are the two ground pieces; after 10 seconds each stays within
        // (−480, 480] and they remain 480 apart, so they take turns covering the screen.
        Actor ground1 = game.stage.actors().get(2);
        Actor ground2 = game.stage.actors().get(3);
        run(10000);
        assertTrue(ground1.x > -480 && ground1.x <= 480);
        assertEquals(480, Math.abs(ground1.x - ground2.x), 0.01f);
    }

    @Test
    public void retryAndMenuAfterGameOver() {
        GameScreen game = startGame();
        game.player.setValue(10);
        enemyOnPlayer(game);
        run(500);
        // Score set to 300 so the test can check that retry clears it.
        game.score = 300;
        // The retry button at the bottom centre restarts play: score 0, health 100, the player
        // back and the buttons gone.
        tap(240, 10);
        run(500);
        assertEquals(GameState.PLAYING, game.state);
        assertEquals(0, game.score);
        assertEquals(100, game.player.getValue());
        assertTrue(game.stage.actors().contains(game.player));
        assertFalse(game.stage.actors().contains(game.retryButton));
        assertFalse(game.stage.actors().contains(game.menuButton));

        game.player.setValue(10);
        enemyOnPlayer(game);
        run(500);
        // The menu button leaves for a new MenuScreen instead of reusing an old one.
        tap(285, 60);
        assertTrue(activity.getGame().getScreen() instanceof MenuScreen);
        assertNotSame(game, activity.getGame().getScreen());
    }

    @Test
    public void backKeyShowsButtonsThatTogglePause() {
        GameScreen game = startGame();
        // Key code 4 is BACK; it shows the game's buttons without pausing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, 4));
        run(500);
        assertTrue(game.stage.actors().contains(game.retryButton));
        assertEquals(GameState.PLAYING, game.state);
        // The button at the bottom centre then toggles between pause and play; no shots are fired
        // during the paused second.
        tap(240, 10);
        assertEquals(GameState.PAUSE, game.state);
        int shots = Assets.shotSound.plays;
        run(1000);
        assertEquals(shots, Assets.shotSound.plays);
        tap(240, 10);
        assertEquals(GameState.PLAYING, game.state);
    }
}
