package com.kf.skyflyer.screen;

import android.content.Context;

import com.kf.skyflyer.Assets;
import android.graphics.PointF;
import com.kf.skyflyer.actor.AnimatedImage;
import com.kf.skyflyer.actor.AnimatedSprite;
import com.kf.skyflyer.actor.CenteredImage;
import com.kf.skyflyer.actor.HealthSprite;
import com.kf.skyflyer.actor.IndexedAnimatedImage;
import com.kf.skyflyer.actor.NumberLabel;
import com.kf.skyflyer.actor.Operator;
import com.kf.skyflyer.actor.TextureImage;
import com.kf.skyflyer.actor.TypedSprite;
import com.kf.skyflyer.scenery.SceneryType;
import com.kf.skyflyer.util.Animations;
import com.kf.skyflyer.util.AudioSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * This is the highest level of behavior class for the main game screen.
 * It only performs the base calculations and relies on other utility classes
 * for specific behavior.
 */
public final class GameScreen implements com.badlogic.gdx.Screen {

    com.badlogic.gdx.Game game;
    Context context;
    private Random random;

    List bullets;
    List enemies;
    private List bulletsToRemove;
    private List enemiesToRemove;

    private List explosions;
    List coins;
    List bombs;
    List shields;
    GameState state;

    com.badlogic.gdx.scenes.scene2d.Stage stage;
    private com.badlogic.gdx.graphics.OrthographicCamera camera;
    private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;

    /**
     * All intervals are milliseconds compared with System.currentTimeMillis() differences, so
     * timing follows the wall clock, not the delta passed to render(float).
     */
    private final int shotInterval = 400;
    private final int enemySpawnInterval = 200;
    /**
     * Not final: addScore lowers it from 1000 to 500 to 300; restartGame sets it back.
     */
    private int bigEnemyInterval = 1000;
    private final int maxSpawnInterval = 4000;
    private final int sceneryInterval = 2000;
    /**
     * These timestamps start at 0, so the first PLAYING frame shoots and spawns at once.
     */
    private long lastShotTime;
    private long lastEnemyTime;
    private long lastBigEnemyTime;
    private long lastSceneryTime;
    private long lastEffectTime;

    private com.badlogic.gdx.scenes.scene2d.ui.Image cloud1;
    private com.badlogic.gdx.scenes.scene2d.ui.Image cloud2;
    private com.badlogic.gdx.scenes.scene2d.ui.Image ground1;
    private com.badlogic.gdx.scenes.scene2d.ui.Image ground2;

    private float scrollSpeed;
    HealthSprite player;
    NumberLabel scoreLabel;
    com.badlogic.gdx.scenes.scene2d.ui.Image retryButton;
    com.badlogic.gdx.scenes.scene2d.ui.Image menuButton;
    com.badlogic.gdx.scenes.scene2d.ui.Image shareButton;
    int score;

    com.badlogic.gdx.math.Vector3 touchVector;
    PointF lastTouchPoint;
    PointF touchPoint;

    /**
     * Creates an instance of {@link GameScreen}
     *
     * @param game    The active game instance
     * @param context The active {@link Context} instance
     */
    public GameScreen(com.badlogic.gdx.Game game, Context context) {
        this.game = game;
        this.context = context;

        camera = new com.badlogic.gdx.graphics.OrthographicCamera();
        camera.position.set(240, 160, 0);
        touchVector = new com.badlogic.gdx.math.Vector3();

        // Seeded from the clock, so enemy positions, drops and scenery differ between runs.
        random = new Random(System.currentTimeMillis());

        // Collection that holds all of the player's bullets
        bullets = new ArrayList();

        // Collection that holds all of the active enemies
        enemies = new ArrayList();

        // Temporary collection for bullets that will be removed during the
        // current frame
        bulletsToRemove = new ArrayList();

        // Temporary collection for enemies that will be removed during the
        // current frame
        enemiesToRemove = new ArrayList();

        explosions = new ArrayList();
        coins = new ArrayList();
        bombs = new ArrayList();
        shields = new ArrayList();

        stage = new PlayerDragStage(this, camera.viewportWidth, camera.viewportHeight);
        stage.setCamera(camera);
        batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
        batch.setProjectionMatrix(camera.combined);

        cloud1 = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.cloudsRegion);
        cloud2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.cloudsRegion);
        ground1 = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.groundRegion);
        ground2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(Assets.groundRegion);
        // cloud2 and ground2 start one region width to the right of their twins; the end of
        // render(float) jumps each one to +width once it reaches exactly -width.
        cloud2.x = Assets.cloudsRegion.getRegionWidth();
        ground2.x = Assets.groundRegion.getRegionWidth();
        stage.addActor(cloud1);
        stage.addActor(cloud2);
        stage.addActor(ground1);
        stage.addActor(ground2);

        // scrollFactor
        scrollSpeed = 1f;


        player = new HealthSprite(Animations
                .createAnimation(Assets.playerFrames));
        player.scaleY = 0.5f;
        player.scaleX = 0.5f;
        player.x = 40;
        // scaleY is set above first because this reads it. Same formula as restartGame: with
        // viewportHeight 320, height 100 and scaleY 0.5, y is (320 - 50) / 2 = 135.
        player.y = (stage.getCamera().viewportHeight - player.height
                * player.scaleY) / 2;
        stage.addActor(player);

        scoreLabel = new NumberLabel(0, Operator.NON);
        scoreLabel.scaleY = 0.21f;
        scoreLabel.scaleX = 0.21f;
        scoreLabel.x = 380f;
        // Reads height and scaleY after scaleY is set to 0.21f, leaving 5 units below the viewport's
        // height.
        scoreLabel.y = stage.getCamera().viewportHeight
                - scoreLabel.height * scoreLabel.scaleY - 5f;
        stage.addActor(scoreLabel);

        retryButton = new OpaqueButton(this, Assets.retryButtonRegion);
        menuButton = new OpaqueButton(this, Assets.menuButtonRegion);
        shareButton = new OpaqueButton(this, Assets.shareButtonRegion);

        state = GameState.PLAYING;

        BackKeyHandler backKeyHandler = new BackKeyHandler(this);
        com.badlogic.gdx.Gdx.input.setCatchBackKey(true);
        com.badlogic.gdx.InputMultiplexer multiplexer = new com.badlogic.gdx.InputMultiplexer(stage,
                backKeyHandler);
        com.badlogic.gdx.Gdx.input.setInputProcessor(multiplexer);

        AudioSettings.soundLevel = 2;
    }

    /**
     * Spawns an explosion {@link AnimatedSprite} on an object at the given x,y
     */
    private void spawnExplosion(float x, float y) {
        // The explosion goes into explosions as well as onto the stage: render(float) only removes
        // finished explosions it finds in that list.
        AnimatedSprite explosion = new AnimatedSprite(
                Animations.createSlowAnimation(
                        Assets.explosionFrames));
        explosion.scaleY = 0.5f;
        explosion.scaleX = 0.5f;
        explosion.stop();
        explosion.x = x;
        explosion.y = y;
        stage.addActor(explosion);
        explosions.add(explosion);
    }

    /**
     * Updates the score on the score label and increments the game's difficulty
     *
     * This method updates the current score with the given integer. When it
     * exceeds certain thresholds, the game's difficulty is incremented.
     */
    private void addScore(float x, float y, int scoreAddition) {
        // Both checks run on every call in this order, so one addition taking score from below
        // 20000 to above 30000 moves the interval from 1000 to 500 to 300 at once; the == tests
        // keep each step from repeating.
        score += scoreAddition;

        // Change the big enemy summon interval at certain scores
        if (score > 20000 && bigEnemyInterval == 1000) {
            bigEnemyInterval = 500;
        }
        if (score > 30000 && bigEnemyInterval == 500) {
            bigEnemyInterval = 300;
        }

        // Display new score on screen
        scoreLabel.setNumber(score, Operator.NON);

        NumberLabel scoreAdditionLabel = new NumberLabel(scoreAddition,
                Operator.ADD);

        scoreAdditionLabel.scaleY = 0.22f;
        scoreAdditionLabel.scaleX = 0.22f;
        scoreAdditionLabel.x = x;
        scoreAdditionLabel.y = y;
        // The first targets are built from scaleX and scaleY after they are set to 0.22f, so they
        // are 0.42, then back to 0.22, each over 0.2. The label then heads to scoreLabel's x and y
        // over 0.5 before LabelRemover.
        scoreAdditionLabel
                .action(com.badlogic.gdx.scenes.scene2d.actions.Sequence
                        .$(com.badlogic.gdx.scenes.scene2d.actions.ScaleTo
                                .$(scoreAdditionLabel.scaleX + 0.2f,
                                        scoreAdditionLabel.scaleY + 0.2f, 0.2f),
                                com.badlogic.gdx.scenes.scene2d.actions.ScaleTo.$(scoreAdditionLabel.scaleX,
                                        scoreAdditionLabel.scaleY, 0.2f), com.badlogic.gdx.scenes.scene2d.actions.Parallel
                                        .$(new com.badlogic.gdx.scenes.scene2d.Action[]{com.badlogic.gdx.scenes.scene2d.actions.MoveTo
                                                .$(
                                                        scoreLabel.x,
                                                        scoreLabel.y,
                                                        0.5f)}))
                                .setCompletionListener(new LabelRemover(this, scoreAdditionLabel)));
        stage.addActor(scoreAdditionLabel);

    }

    /**
     * Runs once per game over: the caller checks that state is PLAYING and sets GAMEOVER right
     * after this call.
     */
    final void showGameOverButtons() {
        AudioSettings.pauseMusic(Assets.gameMusic);

        // Fade out the stage
        stage.getRoot().action(com.badlogic.gdx.scenes.scene2d.actions.FadeTo.$(0.3f, 0.4f));

        retryButton.scaleX = 0.5f;
        retryButton.scaleY = 0.7f;
        retryButton.x = (stage.getCamera().viewportWidth - retryButton.width
                * retryButton.scaleX) / 2;
        // retryButton starts at minus its own height * scaleY and the action below is given that same
        // amount; hideGameOverButtons passes its negative.
        retryButton.y = -retryButton.height * retryButton.scaleY;
        retryButton.action(com.badlogic.gdx.scenes.scene2d.actions.MoveBy.$(0, retryButton.height
                * retryButton.scaleY, 0.2f));
        retryButton.setClickListener(new PauseToggleListener(this));
        stage.addActor(retryButton);

        menuButton.scaleX = 0.4f;
        menuButton.scaleY = 0.6f;
        menuButton.x = retryButton.x + 20;
        menuButton.y = retryButton.y + retryButton.height
                * retryButton.scaleY - 35;
        // menuButton and shareButton use retryButton's height * scaleY, not their own, so all three shift
        // by the same amount in both show and hide.
        menuButton.action(com.badlogic.gdx.scenes.scene2d.actions.MoveBy.$(0, retryButton.height
                * retryButton.scaleY, 0.2f));
        menuButton.setClickListener(new BackToMenuListener(this));
        stage.addActor(menuButton);
        shareButton.scaleX = 0.4f;
        shareButton.scaleY = 0.6f;
        // Sits 20 units in from retryButton's x + width * scaleX, mirroring menuButton's 20 from
        // retryButton.x.
        shareButton.x = retryButton.x + retryButton.width
                * retryButton.scaleX - 20
                - shareButton.width * shareButton.scaleX;
        shareButton.y = retryButton.y + retryButton.height
                * retryButton.scaleY - 35;
        shareButton.action(com.badlogic.gdx.scenes.scene2d.actions.MoveBy.$(0, retryButton.height
                * retryButton.scaleY, 0.2f));
        shareButton.setClickListener(new PauseToggleListener(this));
        stage.addActor(shareButton);
    }

    /**
     * Flips PLAYING and PAUSE; other states stay.
     */
    final void togglePause() {
        if (state == GameState.PLAYING) {
            state = GameState.PAUSE;
        } else if (state == GameState.PAUSE) {
            state = GameState.PLAYING;
        }
    }

    /**
     * The retry after a game over: hides the buttons and starts again.
     */
    final void handleGameOver() {
        hideGameOverButtons(this);
        restartGame(this);
    }

    /**
     * Resumes the music, fades the stage back in and moves the game over
     * buttons off the screen.
     */
    static void hideGameOverButtons(GameScreen screen) {
        // The offsets here must match those in showGameOverButtons. Each button gets its own hide
        // action chained after its move.
        AudioSettings.startMusic(Assets.gameMusic);
        screen.stage.getRoot().action(com.badlogic.gdx.scenes.scene2d.actions.FadeTo.$(1.0f, 0.4f));
        screen.retryButton.action(com.badlogic.gdx.scenes.scene2d.actions.MoveBy.$(0, -screen.retryButton.height
                * screen.retryButton.scaleY, 0.2f).setCompletionListener(new RetryButtonHideAction(screen)));
        screen.menuButton.action(com.badlogic.gdx.scenes.scene2d.actions.MoveBy.$(0, -screen.retryButton.height
                * screen.retryButton.scaleY, 0.2f).setCompletionListener(new MenuButtonHideAction(screen)));
        screen.shareButton.action(com.badlogic.gdx.scenes.scene2d.actions.MoveBy.$(0, -screen.retryButton.height
                * screen.retryButton.scaleY, 0.2f).setCompletionListener(new ShareButtonHideAction(screen)));
    }

    /**
     * Resets the score and puts the player back on the stage with full health.
     */
    static void restartGame(GameScreen screen) {
        // Placement copies the constructor's; health goes back to 100, the big-enemy interval to
        // its start, and the player is added to the stage again.
        screen.state = GameState.PLAYING;
        screen.score = 0;
        screen.bigEnemyInterval = 1000;
        screen.scoreLabel.setNumber(0, Operator.NON);
        screen.player.x = 40;
        screen.player.y = (screen.stage.getCamera().viewportHeight - screen.player.height
                * screen.player.scaleY) / 2;
        screen.player.setValue(100);
        screen.stage.addActor(screen.player);
    }

    /**
     * Disposes the stage and the sprite batch.
     */
    @Override
    public final void dispose() {
        stage.dispose();
        batch.dispose();
    }

    /**
     * This method is responsible for rendering all visible actors
     * onto the screen.
     */
    @Override
    public final void render(float delta) {
        com.badlogic.gdx.Gdx.gl.glClear(16384);
        stage.draw();
        stage.act(delta);

        // Spawning, collisions, pickups and the shield countdown happen only while PLAYING;
        // explosion cleanup and scrolling below run in every state.
        if (state == GameState.PLAYING) {
            // If player is allowed to shoot, shoot a bullet
            if (!player.isDead()) {
                // Checked once per frame, so the real spacing is 400 ms rounded up to the next
                // frame.
                if (System.currentTimeMillis() - lastShotTime > shotInterval) {
                    TextureImage bullet = new TextureImage(
                            Assets.bulletRegion);
                    bullet.scaleY = 0.5f;
                    bullet.scaleX = 0.5f;
                    // Starts 5 short of x + width * scaleX and 5 below y + height * scaleY / 2.
                    bullet.x = player.x + player.width
                            * player.scaleX - 5;
                    bullet.y = player.y + player.height
                            * player.scaleY / 2 - 5;
                    // The bullet must be in bullets as well as on the stage: hit tests only look
                    // at that list.
                    bullets.add(bullet);
                    bullet.action(com.badlogic.gdx.scenes.scene2d.actions.MoveTo.$(stage.getCamera().viewportWidth,
                            bullet.y, 1.0f).setCompletionListener(new BulletRemover(this, bullet)));
                    stage.addActor(bullet);

                    AudioSettings.duckVolume(Assets.shotSound);
                    lastShotTime = System.currentTimeMillis();
                }
            }

            if (System.currentTimeMillis()
                    - lastEnemyTime > enemySpawnInterval) {

                TypedSprite enemy = new TypedSprite(
                        Animations
                                .createAnimation(Assets.enemyFrames));

                enemy.scaleY = 0.5f;
                enemy.scaleX = 0.5f;
                enemy.x = stage.getCamera().viewportWidth;
                // nextInt needs (int) viewportHeight to be at least 1. The result ranges from
                // -height * scaleY up to viewportHeight - 1 - height * scaleY. The third move argument lies in [1, 3).
                enemy.y = random.nextInt((int) stage.getCamera().viewportHeight) - enemy.height * enemy.scaleY;
                enemy.action(com.badlogic.gdx.scenes.scene2d.actions.MoveTo.$(0 - enemy.width
                        * enemy.scaleX, enemy.y, 1.0f + random.nextFloat() * 2).setCompletionListener(
                        new EnemyRemover(this, enemy)));
                stage.addActor(enemy);
                enemies.add(enemy);

                lastEnemyTime = System.currentTimeMillis();
            }

            // Big enemies appear only above 15000 and use bigEnemyInterval, which addScore
            // shortens.
            if (score > 15000 && System.currentTimeMillis()
                    - lastBigEnemyTime > bigEnemyInterval) {
                TypedSprite bigEnemy = new TypedSprite(
                        Animations
                                .createSlowAnimation(Assets.bigEnemyFrames), (byte) 0);
                bigEnemy.scaleY = 0.35f;
                bigEnemy.scaleX = 0.35f;
                bigEnemy.x = stage.getCamera().viewportWidth;
                bigEnemy.y = random
                        .nextInt((int) stage.getCamera().viewportHeight) - bigEnemy.height * bigEnemy.scaleY;
                bigEnemy.action(com.badlogic.gdx.scenes.scene2d.actions.MoveTo.$(0 - bigEnemy.width
                        * bigEnemy.scaleX, bigEnemy.y, 1.0f + random.nextFloat() * 2).setCompletionListener(
                        new EnemyRemover(this, bigEnemy)));
                stage.addActor(bigEnemy);
                enemies.add(bigEnemy);

                lastBigEnemyTime = System.currentTimeMillis();

            }

            // Check if shot hits any enemies
            TextureImage bullet;
            TypedSprite enemy;
            // Hits are only queued here. Removing from bullets or enemies inside these indexed
            // loops would shift indices and skip elements.
            for (int i = 0; i < bullets.size(); i++) {
                bullet = (TextureImage) bullets.get(i);
                for (int j = 0; j < enemies.size(); j++) {
                    enemy = (TypedSprite) enemies.get(j);
                    // Tests the point x + width * scaleX of the bullet, at its y, against the enemy's
                    // scaled box.
                    if (bullet.x + bullet.width
                            * bullet.scaleX > enemy.x
                            && bullet.x + bullet.width
                            * bullet.scaleX < enemy.x
                            + enemy.width * enemy.scaleX
                            && bullet.y > enemy.y
                            && bullet.y < enemy.y
                            + enemy.height * enemy.scaleY) {
                        spawnExplosion(enemy.x, enemy.y);

                        if (bullet != null) {
                            stage.removeActor(bullet);
                            bulletsToRemove.add(bullet);
                        }
                        if (enemy != null) {
                            stage.removeActor(enemy);
                            enemiesToRemove.add(enemy);
                        }

                        // Increase player score
                        if (enemy.getType() == 1) {
                            addScore(enemy.x + 10f, enemy.y + 5f, 100);

                        } else {
                            addScore(enemy.x + 10f, enemy.y + 5f, 50);
                        }
                        AudioSettings.duckVolume(Assets.explosionSound);

                        float offset1 = 3f;
                        float x1 = enemy.x + offset1;
                        float y1 = enemy.y;

                        // Coins drop only while getValue() is under 50, with a chance of 1 in 8
                        // per hit.
                        if (player.getValue() < 50) {
                            if (random.nextInt(8) == 2) {
                                CenteredImage coin = new CenteredImage(
                                        Assets.coinRegion);
                                coin.scaleY = 0.3f;
                                coin.scaleX = 0.3f;
                                coin.x = x1;
                                coin.y = y1;
                                float destinY = 0;
                                // Drops below half of k head for k; the rest head for 0.
                                if (y1 < stage.getCamera().viewportHeight / 2) {
                                    destinY = stage.getCamera().viewportHeight;
                                }

                                coin.action(com.badlogic.gdx.scenes.scene2d.actions.Parallel
                                        .$(com.badlogic.gdx.scenes.scene2d.actions.RotateBy
                                                        .$(1000f, 3f),
                                                com.badlogic.gdx.scenes.scene2d.actions.MoveTo
                                                        .$(
                                                                0f
                                                                        - coin.width
                                                                        * coin.scaleX,
                                                                destinY,
                                                                3f))
                                        .setCompletionListener(new CoinRemover(this, coin)));
                                stage.addActor(coin);
                                coins.add(coin);
                            }
                        }

                        float offset2 = 3f;
                        float x2 = enemy.x + offset2;
                        float y2 = enemy.y;

                        // The item drop is a separate 1 in 10 roll, independent of the coin roll.
                        if (random.nextInt(10) == 3) {
                            int indx = random.nextInt(2);
                            com.badlogic.gdx.graphics.g2d.TextureRegion img = null;
                            switch (indx) {
                                case 0:
                                    img = Assets.shieldItemRegion;
                                    break;
                                case 1:
                                    break;
                            }

                            IndexedAnimatedImage bomb = new IndexedAnimatedImage(indx, img);
                            bomb.scaleY = 0.3f;
                            bomb.scaleX = 0.3f;
                            bomb.x = x2;
                            bomb.y = y2;
                            float destinY = 0;
                            if (y2 < stage.getCamera().viewportHeight / 2) {
                                destinY = stage.getCamera().viewportHeight;
                            }

                            bomb.action(com.badlogic.gdx.scenes.scene2d.actions.Parallel
                                    .$(com.badlogic.gdx.scenes.scene2d.actions.RotateBy
                                                    .$(1000f, 3f),
                                            com.badlogic.gdx.scenes.scene2d.actions.MoveTo
                                                    .$(
                                                            0f
                                                                    - bomb.width
                                                                    * bomb.scaleX,
                                                            destinY,
                                                            3f))
                                    .setCompletionListener(new BombRemover(this, bomb)));
                            stage.addActor(bomb);
                            bombs.add(bomb);
                        }

                    }
                }
            }

            // remove(Object) drops one match per call. An enemy queued by two bullets is removed
            // once, and the second call finds nothing.
            for (int i = 0; i < bulletsToRemove.size(); i++) {
                bullets.remove(bulletsToRemove.get(i));
            }
            for (int i = 0; i < enemiesToRemove.size(); i++) {
                enemies.remove(enemiesToRemove.get(i));
            }
            // Cleared every frame, so the queues never carry over.
            bulletsToRemove.clear();
            enemiesToRemove.clear();

            // Check if any enemies have collided with the player
            Iterator enemyIt = enemies.iterator();
            // Iterator.remove is used here because enemies are removed while iterating.
            while (enemyIt.hasNext()) {
                TypedSprite enemy1 = (TypedSprite) enemyIt.next();
                // Margins: 15 inside the player's x + width * scaleX, and 6 added to the lower vertical
                // bound.
                if (enemy1.x < player.x
                        + player.width * player.scaleX
                        - 15 && enemy1.x > player.x
                        && enemy1.y > player.y
                        - enemy1.height * enemy1.scaleY + 6
                        && enemy1.y < player.y
                        + player.height * player.scaleY) {
                    stage.removeActor(enemy1);
                    enemyIt.remove();
                    spawnExplosion(enemy1.x, enemy1.y);

                    // A shielded player still destroys the enemy but loses no health.
                    if (!player.shielded) {
                        player.decreaseHealth();
                        com.badlogic.gdx.Gdx.input.vibrate();
                        // The state check makes this block run once. state becomes GAMEOVER right
                        // after, so later collisions in the same loop skip it.
                        if (player.isDead() && state == GameState.PLAYING) {
                            showGameOverButtons();
                            state = GameState.GAMEOVER;

                            // fire 4 explosions from the player
                            AnimatedSprite explosion;
                            // Offsets are 0, 20, 40 and 60 from player.x. Unlike spawnExplosion,
                            // scaleY and scaleX aren't set here.
                            for (int i = 0; i < 4; i++) {
                                explosion = new AnimatedSprite(
                                        Animations
                                                .createSlowAnimation(Assets.playerExplosionFrames));
                                explosion.stop();
                                explosion.x = player.x
                                        + i * 20;
                                explosion.y = player.y;
                                explosions.add(explosion);
                                stage.addActor(explosion);
                            }

                            AudioSettings.duckVolume(Assets.explosionSound);

                            player.remove();

                            AudioSettings.duckVolume(Assets.gameOverSound);
                        }
                    }
                }
            }

            // Check if player has run into any coin
            Iterator coinIt = coins.iterator();
            while (coinIt.hasNext()) {
                CenteredImage coin1 = (CenteredImage) coinIt.next();
                // The horizontal window is wider than for enemies: x must lie within width * scaleX
                // on either side of player.x.
                if (coin1.x < player.x
                        + player.width * player.scaleX
                        && coin1.x > player.x
                        - player.width * player.scaleX
                        && coin1.y > player.y
                        - coin1.height * coin1.scaleY
                        && coin1.y < player.y
                        + player.height * player.scaleY) {
                    stage.removeActor(coin1);
                    coinIt.remove();
                    // energy score bonus
                    player.setValue(player.getValue() + 30);
                    AudioSettings.restoreVolume(Assets.pickupSound);
                }
            }

            if (System.currentTimeMillis()
                    - lastSceneryTime > sceneryInterval) {
                // nextInt(7) gives 0 to 6, one value per case, so the SAN1 and null defaults are
                // never kept. A new SceneryType needs its own case and a larger bound.
                int type = random.nextInt(7);//endExclusive

                SceneryType sceneryType = SceneryType.SAN1;
                com.badlogic.gdx.graphics.g2d.TextureRegion textureRegion = null;
                switch (type) {
                    case 0:
                        sceneryType = SceneryType.YUN1;
                        textureRegion = Assets.yun1Region;
                        break;
                    case 1:
                        sceneryType = SceneryType.YUN2;
                        textureRegion = Assets.yun2Region;
                        break;
                    case 2:
                        sceneryType = SceneryType.SAN1;
                        textureRegion = Assets.san1Region;
                        break;
                    case 3:
                        sceneryType = SceneryType.SAN2;
                        textureRegion = Assets.san2Region;
                        break;
                    case 4:
                        sceneryType = SceneryType.SAN3;
                        textureRegion = Assets.san3Region;
                        break;
                    case 5:
                        sceneryType = SceneryType.SAN4;
                        textureRegion = Assets.san4Region;
                        break;
                    case 6:
                        sceneryType = SceneryType.SAN5;
                        textureRegion = Assets.san5Region;
                        break;
                }
                AnimatedImage depthLayer
                        = new AnimatedImage(sceneryType, textureRegion);
                depthLayer.x = stage.getCamera().viewportWidth;
                // nextInt needs (int) (viewportHeight - height * scaleY) to be at least 1. scaleY
                // isn't assigned in this method, so its value comes from AnimatedImage.
                depthLayer.y = random.nextInt((int) (stage
                        .getCamera().viewportHeight - depthLayer.height
                        * depthLayer.scaleY));
                // duration is 80 to 129. With viewportWidth 480, width * scaleX 120 and duration 100,
                // timeSpeed is 600 / 100 = 6. The move span is that same 600.
                int duration = 80 + random.nextInt(50);
                float timeSpeed = (stage
                        .getCamera().viewportWidth + depthLayer.width
                        * depthLayer.scaleX) / duration;
                depthLayer.action(com.badlogic.gdx.scenes.scene2d.actions.MoveBy
                        .$(
                                -(stage.getCamera().viewportWidth + depthLayer.width
                                        * depthLayer.scaleX), 0,
                                timeSpeed).setCompletionListener(new DeathAction(
                                this, depthLayer)));

                stage.addActor(depthLayer);
                lastSceneryTime = System.currentTimeMillis();
            }

            // process effect items
            Iterator bombIt = bombs.iterator();
            while (bombIt.hasNext()) {
                IndexedAnimatedImage bomb1 = (IndexedAnimatedImage) bombIt.next();
                if (bomb1.x < player.x
                        + player.width * player.scaleX
                        && bomb1.x > player.x
                        - player.width * player.scaleX
                        && bomb1.y > player.y
                        - bomb1.height * bomb1.scaleY
                        && bomb1.y < player.y
                        + player.height * player.scaleY) {

                    // Only one shield at a time: a pickup while shielded just plays the sound and
                    // consumes the item.
                    switch (bomb1.index) {
                        case 0:
                            if (!player.shielded) {
                                IndexedAnimatedImage shield
                                        = new IndexedAnimatedImage(bomb1.index, Assets.shieldRegion);
                                shield.x = player.x - 20;
                                shield.y = player.y - 25;
                                shield.originX = shield.originY = shield.width / 2;
                                shield.action(com.badlogic.gdx.scenes.scene2d.actions.Forever.$(com.badlogic.gdx.scenes.scene2d.actions.RotateBy.$(360, 0.4f)));
                                // startFrame is used as a countdown of effect ticks. It drops by
                                // one per tick below, and the shield goes when it hits exactly 0.
                                final int delaySeconds = 9;
                                shield.startFrame = delaySeconds;
                                stage.addActor(shield);
                                shields.add(shield);
                                player.shielded = true;
                            }
                            break;
                        case 1:
                            break;
                    }
                    AudioSettings.restoreVolume(Assets.pickupSound);
                    stage.removeActor(bomb1);
                    bombIt.remove();
                }
            }

            // Ticks share lastEffectTime, so the first tick after a pickup comes within 1000 ms. A
            // 9-tick shield therefore lasts from a little over 8 to about 9 seconds. Ticks only
            // run while PLAYING.
            if (System.currentTimeMillis()
                    - lastEffectTime > 1000) {
                Iterator shieldIt = shields.iterator();
                while (shieldIt.hasNext()) {
                    IndexedAnimatedImage shield1 = (IndexedAnimatedImage) shieldIt.next();
                    shield1.startFrame--;
                    // Exact 0 test: a start of 0 or less would never match. Clearing shielded
                    // relies on the one-shield rule above.
                    if (shield1.startFrame == 0) {
                        stage.removeActor(shield1);
                        shieldIt.remove();
                        player.shielded = false;
                    }
                }
                lastEffectTime = System.currentTimeMillis();
            }

        }


        // Remove the explosions when they're done animating
        Iterator explosionIt = explosions.iterator();
        // Runs in every state, so death explosions finish after GAMEOVER.
        while (explosionIt.hasNext()) {
            AnimatedSprite explosion1 = (AnimatedSprite) explosionIt.next();
            if (explosion1.isAnimationFinished()) {
                stage.removeActor(explosion1);
                explosionIt.remove();
            }
        }

        // Scroll the sky and the ground
        cloud1.x -= scrollSpeed / 2;
        cloud2.x -= scrollSpeed / 2;
        // The wrap test is exact equality, so each step must land on -width. Clouds move at half
        // scrollSpeed, so with scrollSpeed 1 the steps are 0.5 here and 1 for the ground. That
        // only lands on -width when the width is a whole number.
        if (cloud1.x == -Assets.cloudsRegion.getRegionWidth()) {
            cloud1.x = Assets.cloudsRegion.getRegionWidth();
        }
        if (cloud2.x == -Assets.cloudsRegion.getRegionWidth()) {
            cloud2.x = Assets.cloudsRegion.getRegionWidth();
        }

        ground1.x -= scrollSpeed;
        ground2.x -= scrollSpeed;
        if (ground1.x == -Assets.groundRegion.getRegionWidth()) {
            ground1.x = Assets.groundRegion.getRegionWidth();
        }
        if (ground2.x == -Assets.groundRegion.getRegionWidth()) {
            ground2.x = Assets.groundRegion.getRegionWidth();
        }

    }

}
