/*
 * Checks game rules on a live GameScreen built from a MainActivity that Robolectric has started:
 * how NumberLabel lays out digit and sign glyphs, how gauge values clamp, that an item whose move
 * has finished leaves the bomb list, how the score shortens the big-enemy interval, and how
 * bullets hit enemies. Each test gets a new screen from setUp, puts actors straight into its lists
 * and stage, runs one render frame and then reads the result. Private members are reached by
 * reflection.
 */
package com.kf.skyflyer.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Gdx;
import com.kf.skyflyer.Assets;
import com.kf.skyflyer.MainActivity;
import com.kf.skyflyer.actor.GaugeBar;
import com.kf.skyflyer.actor.IndexedAnimatedImage;
import com.kf.skyflyer.actor.NumberLabel;
import com.kf.skyflyer.actor.Operator;
import com.kf.skyflyer.actor.TextureImage;
import com.kf.skyflyer.actor.TypedSprite;
import com.kf.skyflyer.util.Animations;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** The rules the game's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * A new GameScreen is built before each test, so no test sees another's score, lists or stage.
     */
    private GameScreen game;

    @Before
    public void setUp() {
        // setup() takes the activity through Robolectric's create, start and resume steps before
        // get() returns it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        game = new GameScreen(activity.getGame(), activity);
    }

    /**
     * Draws the label at full parent alpha into a new batch and returns the region names the batch
     * recorded, in draw order, so a test can compare the glyph sequence.
     */
    private static List<String> drawn(NumberLabel label) {
        SpriteBatch batch = new SpriteBatch();
        label.draw(batch, 1);
        return batch.drawn;
    }

    @Test
    public void numberLabelDigitsAndSigns() {
        // 305 gives one region per digit, most significant first, and keeps the inner zero.
        assertEquals(Arrays.asList("number_3", "number_0", "number_5"),
                drawn(new NumberLabel(305, Operator.NON)));
        // Zero still draws one digit rather than nothing.
        assertEquals(Arrays.asList("number_0"), drawn(new NumberLabel(0, Operator.NON)));
        // The sign comes before the digits: ADD draws a plus, and SUB keeps its minus even on 0.
        assertEquals(Arrays.asList("number_plus", "number_4", "number_2"),
                drawn(new NumberLabel(42, Operator.ADD)));
        assertEquals(Arrays.asList("number_minus", "number_0"),
                drawn(new NumberLabel(0, Operator.SUB)));
        NumberLabel label = new NumberLabel(7, Operator.MUL);
        assertEquals(Arrays.asList("number_times", "number_7"), drawn(label));
        // The widths fit 20 per glyph: the times sign and 7 give 2 x 20 = 40, and 1234 with no
        // sign gives 4 x 20 = 80. digitCount counts only the digits.
        assertEquals(40, label.width, 0);
        label.setNumber(1234, Operator.NON);
        assertEquals(4, label.digitCount);
        assertEquals(80, label.width, 0);
    }

    @Test
    public void gaugeBarClampsItsValue() {
        // setValue is expected to clamp into 0..100, so 150 reads back as 100 and -5 as 0.
        GaugeBar bar = new GaugeBar(Assets.healthBarFrame, Assets.healthBarFill, 0, 0);
        bar.setValue(150);
        assertEquals(100, bar.getValue());
        bar.setValue(-5);
        assertEquals(0, bar.getValue());
        // From 5, one decreaseHealth must land on 0, not below it, and that value counts as dead.
        game.player.setValue(5);
        game.player.decreaseHealth();
        assertEquals(0, game.player.getValue());
        assertTrue(game.player.isDead());
    }

    @Test
    public void anItemWhoseFlightEndedIsNotPickedUp() {
        IndexedAnimatedImage item = new IndexedAnimatedImage(0, Assets.shieldItemRegion);
        // The move lasts 0.1 s, so the 0.2 s frame below finishes it and runs BombRemover.
        item.action(com.badlogic.gdx.scenes.scene2d.actions.MoveTo.$(-50, 0, 0.1f).setCompletionListener(new BombRemover(game, item)));
        game.stage.addActor(item);
        game.bombs.add(item);
        game.render(0.2f);
        assertFalse(game.bombs.contains(item));
        // The item is placed 5 px inside the player's corner. Because it is no longer in bombs, it
        // must still not shield the player.
        item.x = game.player.x + 5;
        item.y = game.player.y + 5;
        game.render(0);
        assertFalse(game.player.shielded);
    }

    /**
     * bigEnemyInterval is private, so it is read by reflection after setAccessible lifts the
     * access check.
     */
    private int bigEnemyInterval() throws Exception {
        Field field = GameScreen.class.getDeclaredField("bigEnemyInterval");
        field.setAccessible(true);
        return field.getInt(game);
    }

    private void addScore(int points) throws Exception {
        // Calls the private addScore(float, float, int) with x and y both 0.
        Method method = GameScreen.class.getDeclaredMethod("addScore", float.class, float.class,
                int.class);
        method.setAccessible(true);
        method.invoke(game, 0f, 0f, points);
    }

    @Test
    public void scoreShortensTheBigEnemyInterval() throws Exception {
        // 19950 + 50 = 20000 still leaves 1000, 20050 gives 500, and 30050 gives 300.
        game.score = 19950;
        addScore(50);
        assertEquals(1000, bigEnemyInterval());
        addScore(50);
        assertEquals(500, bigEnemyInterval());
        addScore(10000);
        assertEquals(300, bigEnemyInterval());

        // A single jump from 19990 to 39990, starting at 1000, must go straight to 300 without
        // stopping at 500.
        game.score = 19990;
        Field field = GameScreen.class.getDeclaredField("bigEnemyInterval");
        field.setAccessible(true);
        field.setInt(game, 1000);
        addScore(20000);
        assertEquals(300, bigEnemyInterval());

        GameScreen.restartGame(game);
        assertEquals(1000, bigEnemyInterval());
    }

    private TypedSprite enemyAt(float x, float y, boolean big) {
        // The big form passes a type byte of 0. Both forms are scaled to half and added to both
        // the enemies list and the stage.
        TypedSprite enemy = big
                ? new TypedSprite(Animations.createAnimation(Assets.bigEnemyFrames), (byte) 0)
                : new TypedSprite(Animations.createAnimation(Assets.enemyFrames));
        enemy.scaleX = enemy.scaleY = 0.5f;
        enemy.x = x;
        enemy.y = y;
        game.enemies.add(enemy);
        game.stage.addActor(enemy);
        return enemy;
    }

    private TextureImage bulletAt(float x, float y) {
        TextureImage bullet = new TextureImage(Assets.bulletRegion);
        bullet.scaleX = bullet.scaleY = 0.5f;
        bullet.x = x;
        bullet.y = y;
        game.bullets.add(bullet);
        game.stage.addActor(bullet);
        return bullet;
    }

    @Test
    public void bulletTipInsideAnEnemyHitsIt() {
        // The frame time is 0 here and in render(0) below, so the frame works on the positions set
        // here.
        Gdx.graphics.deltaTime = 0;
        game.player.shielded = true;
        // The bullet's point (its x: TextureImage keeps width 0) inside the enemy's 40 x 30 box:
        // a hit worth 50.
        TextureImage bullet = bulletAt(305, 210);
        // The box spans x 300..340 and y 200..230, so it holds the tip at 305, 210.
        TypedSprite enemy = enemyAt(300, 200, false);
        // Tip short of the box, and a bullet below it: misses.
        TextureImage shortShot = bulletAt(250, 110);
        TypedSprite missed = enemyAt(300, 100, false);
        // 250 < 300 leaves the short shot left of its box, and 50 < 60 puts the low shot under the
        // box that starts at y 60.
        TextureImage lowShot = bulletAt(305, 50);
        enemyAt(300, 60, false);
        // A big enemy is worth 100.
        bulletAt(405, 260);
        enemyAt(400, 250, true);
        // One frame scores 50 for the small hit plus 100 for the big one, 150 in all. Both missed
        // shots stay in their list.
        game.render(0);
        assertEquals(150, game.score);
        assertFalse(game.bullets.contains(bullet));
        assertFalse(game.enemies.contains(enemy));
        assertTrue(game.bullets.contains(shortShot));
        assertTrue(game.bullets.contains(lowShot));
        assertTrue(game.enemies.contains(missed));
        // A hit enemy leaves the stage as well as the enemies list.
        assertFalse(game.stage.actors().contains(enemy));
    }
}
