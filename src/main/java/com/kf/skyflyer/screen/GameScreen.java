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
public final class GameScreen implements com.badlogic.gdx.s {

    com.badlogic.gdx.g game;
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

    com.badlogic.gdx.d.a.i stage;
    private com.badlogic.gdx.graphics.k camera;
    private com.badlogic.gdx.graphics.g2d.g batch;

    /**
     * All intervals are milliseconds compared with System.currentTimeMillis() differences, so
     * timing follows the wall clock, not the delta passed to a(float).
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

    private com.badlogic.gdx.d.a.b.b cloud1;
    private com.badlogic.gdx.d.a.b.b cloud2;
    private com.badlogic.gdx.d.a.b.b ground1;
    private com.badlogic.gdx.d.a.b.b ground2;

    private float scrollSpeed;
    HealthSprite player;
    NumberLabel scoreLabel;
    com.badlogic.gdx.d.a.b.b retryButton;
    com.badlogic.gdx.d.a.b.b menuButton;
    com.badlogic.gdx.d.a.b.b shareButton;
    int score;

    com.badlogic.gdx.math.j touchVector;
    PointF lastTouchPoint;
    PointF touchPoint;

    /**
     * Creates an instance of {@link GameScreen}
     *
     * @param game    The active game instance
     * @param context The active {@link Context} instance
     */
    public GameScreen(com.badlogic.gdx.g game, Context context) {
        this.game = game;
        this.context = context;

        camera = new com.badlogic.gdx.graphics.k((byte) 0);
        camera.a.a(240, 160, 0);
        touchVector = new com.badlogic.gdx.math.j();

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

        stage = new PlayerDragListener(this, camera.j, camera.k);
        stage.a(camera);
        batch = new com.badlogic.gdx.graphics.g2d.g();
        batch.a(camera.f);

        cloud1 = new com.badlogic.gdx.d.a.b.b(Assets.cloudsRegion);
        cloud2 = new com.badlogic.gdx.d.a.b.b(Assets.cloudsRegion);
        ground1 = new com.badlogic.gdx.d.a.b.b(Assets.groundRegion);
        ground2 = new com.badlogic.gdx.d.a.b.b(Assets.groundRegion);
        // cloud2 and ground2 start one a() to the right of their twins; the end of a(float) jumps
        // each one to +a() once it reaches exactly -a().
        cloud2.e_3 = Assets.cloudsRegion.a();
        ground2.e_3 = Assets.groundRegion.a();
        stage.a(cloud1);
        stage.a(cloud2);
        stage.a(ground1);
        stage.a(ground2);

        // scrollFactor
        scrollSpeed = 1f;


        player = new HealthSprite(Animations
                .createAnimation(Assets.playerFrames));
        player.l = 0.5f;
        player.k_2 = 0.5f;
        player.e_3 = 40;
        // l is set above first because this reads it. Same formula as restartGame: with k 320, h_2
        // 100 and l 0.5, f is (320 - 50) / 2 = 135.
        player.f = (stage.f().k - player.h_2
                * player.l) / 2;
        stage.a(player);

        scoreLabel = new NumberLabel(0, Operator.NON);
        scoreLabel.l = 0.21f;
        scoreLabel.k_2 = 0.21f;
        scoreLabel.e_3 = 380f;
        // Reads h_2 and l after l is set to 0.21f, leaving 5 units below stage.f().k.
        scoreLabel.f = stage.f().k
                - scoreLabel.h_2 * scoreLabel.l - 5f;
        stage.a(scoreLabel);

        retryButton = new FixedScaleButtonA(this, Assets.retryButtonRegion);
        menuButton = new FixedScaleButtonB(this, Assets.menuButtonRegion);
        shareButton = new FixedScaleButtonC(this, Assets.shareButtonRegion);

        state = GameState.PLAYING;

        BackKeyHandler backKeyHandler = new BackKeyHandler(this);
        com.badlogic.gdx.h.d.a(true);
        com.badlogic.gdx.p multiplexer = new com.badlogic.gdx.p(stage,
                backKeyHandler);
        com.badlogic.gdx.h.d.a(multiplexer);

        AudioSettings.soundLevel = 2;
    }

    /**
     * Spawns an explosion {@link AnimatedSprite} on an object at the given x,y
     */
    private void spawnExplosion(float x, float y) {
        // The explosion goes into explosions as well as onto the stage: a(float) only removes
        // finished explosions it finds in that list.
        AnimatedSprite explosion = new AnimatedSprite(
                Animations.createSlowAnimation(
                        Assets.explosionFrames));
        explosion.l = 0.5f;
        explosion.k_2 = 0.5f;
        explosion.stop();
        explosion.e_3 = x;
        explosion.f = y;
        stage.a(explosion);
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

        scoreAdditionLabel.l = 0.22f;
        scoreAdditionLabel.k_2 = 0.22f;
        scoreAdditionLabel.e_3 = x;
        scoreAdditionLabel.f = y;
        // The first targets are built from k_2 and l after they are set to 0.22f, so they are
        // 0.42, then back to 0.22, each over 0.2. The label then heads to scoreLabel's e_3 and f
        // over 0.5 before DisposeOnlyAction.
        scoreAdditionLabel
                .a(com.badlogic.gdx.d.a.a.p
                        .a(com.badlogic.gdx.d.a.a.n
                                .a(scoreAdditionLabel.k_2 + 0.2f,
                                        scoreAdditionLabel.l + 0.2f, 0.2f),
                                com.badlogic.gdx.d.a.a.n.a(scoreAdditionLabel.k_2,
                                        scoreAdditionLabel.l, 0.2f), com.badlogic.gdx.d.a.a.j
                                        .a(new com.badlogic.gdx.d.a.a_2[]{com.badlogic.gdx.d.a.a.h
                                                .a(
                                                        scoreLabel.e_3,
                                                        scoreLabel.f,
                                                        0.5f)}))
                                .a(new DisposeOnlyAction(this, scoreAdditionLabel)));
        stage.a(scoreAdditionLabel);

    }

    /**
     * Runs once per game over: the caller checks that state is PLAYING and sets GAMEOVER right
     * after this call.
     */
    final void showGameOverButtons() {
        AudioSettings.pauseMusic(Assets.gameMusic);

        // Fade out the stage
        stage.e().a(com.badlogic.gdx.d.a.a.b.a(0.3f, 0.4f));

        retryButton.k_2 = 0.5f;
        retryButton.l = 0.7f;
        retryButton.e_3 = (stage.f().j - retryButton.g
                * retryButton.k_2) / 2;
        // retryButton starts at minus its own h_2 * l and the action below is given that same
        // amount; hideGameOverButtons passes its negative.
        retryButton.f = -retryButton.h_2 * retryButton.l;
        retryButton.a(com.badlogic.gdx.d.a.a.f.a(0, retryButton.h_2
                * retryButton.l, 0.2f));
        retryButton.a(new PauseToggleListener(this));
        stage.a(retryButton);

        menuButton.k_2 = 0.4f;
        menuButton.l = 0.6f;
        menuButton.e_3 = retryButton.e_3 + 20;
        menuButton.f = retryButton.f + retryButton.h_2
                * retryButton.l - 35;
        // menuButton and shareButton use retryButton's h_2 * l, not their own, so all three shift
        // by the same amount in both show and hide.
        menuButton.a(com.badlogic.gdx.d.a.a.f.a(0, retryButton.h_2
                * retryButton.l, 0.2f));
        menuButton.a(new BackToMenuListener(this));
        stage.a(menuButton);
        shareButton.k_2 = 0.4f;
        shareButton.l = 0.6f;
        // Sits 20 units in from retryButton's e_3 + g * k_2, mirroring menuButton's 20 from
        // retryButton.e_3.
        shareButton.e_3 = retryButton.e_3 + retryButton.g
                * retryButton.k_2 - 20
                - shareButton.g * shareButton.k_2;
        shareButton.f = retryButton.f + retryButton.h_2
                * retryButton.l - 35;
        shareButton.a(com.badlogic.gdx.d.a.a.f.a(0, retryButton.h_2
                * retryButton.l, 0.2f));
        shareButton.a(new PauseToggleListener(this));
        stage.a(shareButton);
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
        screen.stage.e().a(com.badlogic.gdx.d.a.a.b.a(1.0f, 0.4f));
        screen.retryButton.a(com.badlogic.gdx.d.a.a.f.a(0, -screen.retryButton.h_2
                * screen.retryButton.l, 0.2f).a(new DisposeHudAction(screen)));
        screen.menuButton.a(com.badlogic.gdx.d.a.a.f.a(0, -screen.retryButton.h_2
                * screen.retryButton.l, 0.2f).a(new DisposeInfoAction(screen)));
        screen.shareButton.a(com.badlogic.gdx.d.a.a.f.a(0, -screen.retryButton.h_2
                * screen.retryButton.l, 0.2f).a(new DisposeScoreAction(screen)));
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
        screen.player.e_3 = 40;
        screen.player.f = (screen.stage.f().k - screen.player.h_2
                * screen.player.l) / 2;
        screen.player.setValue(100);
        screen.stage.a(screen.player);
    }

    /**
     * Disposes the stage and the sprite batch.
     */
    @Override
    public final void a() {
        stage.b();
        batch.b();
    }

    /**
     * This method is responsible for rendering all visible actors
     * onto the screen.
     */
    @Override
    public final void a(float delta) {
        com.badlogic.gdx.h.f.glClear(16384);
        stage.d();
        stage.a(delta);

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
                    bullet.l = 0.5f;
                    bullet.k_2 = 0.5f;
                    // Starts 5 short of e_3 + g * k_2 and 5 below f + h_2 * l / 2.
                    bullet.e_3 = player.e_3 + player.g
                            * player.k_2 - 5;
                    bullet.f = player.f + player.h_2
                            * player.l / 2 - 5;
                    // The bullet must be in bullets as well as on the stage: hit tests only look
                    // at that list.
                    bullets.add(bullet);
                    bullet.a(com.badlogic.gdx.d.a.a.h.a(stage.f().j,
                            bullet.f, 1.0f).a(new ParticleRemover(this, bullet)));
                    stage.a(bullet);

                    AudioSettings.duckVolume(Assets.shotSound);
                    lastShotTime = System.currentTimeMillis();
                }
            }

            if (System.currentTimeMillis()
                    - lastEnemyTime > enemySpawnInterval) {

                TypedSprite enemy = new TypedSprite(
                        Animations
                                .createAnimation(Assets.enemyFrames));

                enemy.l = 0.5f;
                enemy.k_2 = 0.5f;
                enemy.e_3 = stage.f().j;
                // nextInt needs (int) stage.f().k to be at least 1. The result ranges from -h_2 *
                // l up to k - 1 - h_2 * l. The third move argument lies in [1, 3).
                enemy.f = random.nextInt((int) stage.f().k) - enemy.h_2 * enemy.l;
                enemy.a(com.badlogic.gdx.d.a.a.h.a(0 - enemy.g
                        * enemy.k_2, enemy.f, 1.0f + random.nextFloat() * 2).a(
                        new HandleRemover(this, enemy)));
                stage.a(enemy);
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
                bigEnemy.l = 0.35f;
                bigEnemy.k_2 = 0.35f;
                bigEnemy.e_3 = stage.f().j;
                bigEnemy.f = random
                        .nextInt((int) stage.f().k) - bigEnemy.h_2 * bigEnemy.l;
                bigEnemy.a(com.badlogic.gdx.d.a.a.h.a(0 - bigEnemy.g
                        * bigEnemy.k_2, bigEnemy.f, 1.0f + random.nextFloat() * 2).a(
                        new HandleRemoverAlt(this, bigEnemy)));
                stage.a(bigEnemy);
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
                    // Tests the point e_3 + g * k_2 of the bullet, at its f, against the enemy's
                    // scaled box.
                    if (bullet.e_3 + bullet.g
                            * bullet.k_2 > enemy.e_3
                            && bullet.e_3 + bullet.g
                            * bullet.k_2 < enemy.e_3
                            + enemy.g * enemy.k_2
                            && bullet.f > enemy.f
                            && bullet.f < enemy.f
                            + enemy.h_2 * enemy.l) {
                        spawnExplosion(enemy.e_3, enemy.f);

                        if (bullet != null) {
                            stage.b(bullet);
                            bulletsToRemove.add(bullet);
                        }
                        if (enemy != null) {
                            stage.b(enemy);
                            enemiesToRemove.add(enemy);
                        }

                        // Increase player score
                        if (enemy.getType() == 1) {
                            addScore(enemy.e_3 + 10f, enemy.f + 5f, 100);

                        } else {
                            addScore(enemy.e_3 + 10f, enemy.f + 5f, 50);
                        }
                        AudioSettings.duckVolume(Assets.explosionSound);

                        float offset1 = 3f;
                        float x1 = enemy.e_3 + offset1;
                        float y1 = enemy.f;

                        // Coins drop only while getValue() is under 50, with a chance of 1 in 8
                        // per hit.
                        if (player.getValue() < 50) {
                            if (random.nextInt(8) == 2) {
                                CenteredImage coin = new CenteredImage(
                                        Assets.coinRegion);
                                coin.l = 0.3f;
                                coin.k_2 = 0.3f;
                                coin.e_3 = x1;
                                coin.f = y1;
                                float destinY = 0;
                                // Drops below half of k head for k; the rest head for 0.
                                if (y1 < stage.f().k / 2) {
                                    destinY = stage.f().k;
                                }

                                coin.a(com.badlogic.gdx.d.a.a.j
                                        .a(com.badlogic.gdx.d.a.a.l
                                                        .a(1000f, 3f),
                                                com.badlogic.gdx.d.a.a.h
                                                        .a(
                                                                0f
                                                                        - coin.g
                                                                        * coin.k_2,
                                                                destinY,
                                                                3f))
                                        .a(new ActorRemover(this, coin)));
                                stage.a(coin);
                                coins.add(coin);
                            }
                        }

                        float offset2 = 3f;
                        float x2 = enemy.e_3 + offset2;
                        float y2 = enemy.f;

                        // The item drop is a separate 1 in 10 roll, independent of the coin roll.
                        if (random.nextInt(10) == 3) {
                            int indx = random.nextInt(2);
                            com.badlogic.gdx.graphics.g2d.n img = null;
                            switch (indx) {
                                case 0:
                                    img = Assets.shieldItemRegion;
                                    break;
                                case 1:
                                    break;
                            }

                            IndexedAnimatedImage bomb = new IndexedAnimatedImage(indx, img);
                            bomb.l = 0.3f;
                            bomb.k_2 = 0.3f;
                            bomb.e_3 = x2;
                            bomb.f = y2;
                            float destinY = 0;
                            if (y2 < stage.f().k / 2) {
                                destinY = stage.f().k;
                            }

                            bomb.a(com.badlogic.gdx.d.a.a.j
                                    .a(com.badlogic.gdx.d.a.a.l
                                                    .a(1000f, 3f),
                                            com.badlogic.gdx.d.a.a.h
                                                    .a(
                                                            0f
                                                                    - bomb.g
                                                                    * bomb.k_2,
                                                            destinY,
                                                            3f))
                                    .a(new EffectRemover(this, bomb)));
                            stage.a(bomb);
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
                // Margins: 15 inside the player's e_3 + g * k_2, and 6 added to the lower vertical
                // bound.
                if (enemy1.e_3 < player.e_3
                        + player.g * player.k_2
                        - 15 && enemy1.e_3 > player.e_3
                        && enemy1.f > player.f
                        - enemy1.h_2 * enemy1.l + 6
                        && enemy1.f < player.f
                        + player.h_2 * player.l) {
                    stage.b(enemy1);
                    enemyIt.remove();
                    spawnExplosion(enemy1.e_3, enemy1.f);

                    // A shielded player still destroys the enemy but loses no health.
                    if (!player.shielded) {
                        player.decreaseHealth();
                        com.badlogic.gdx.h.d.a();
                        // The state check makes this block run once. state becomes GAMEOVER right
                        // after, so later collisions in the same loop skip it.
                        if (player.isDead() && state == GameState.PLAYING) {
                            showGameOverButtons();
                            state = GameState.GAMEOVER;

                            // fire 4 explosions from the player
                            AnimatedSprite explosion;
                            // Offsets are 0, 20, 40 and 60 from player.e_3. Unlike spawnExplosion,
                            // l and k_2 aren't set here.
                            for (int i = 0; i < 4; i++) {
                                explosion = new AnimatedSprite(
                                        Animations
                                                .createSlowAnimation(Assets.playerExplosionFrames));
                                explosion.stop();
                                explosion.e_3 = player.e_3
                                        + i * 20;
                                explosion.f = player.f;
                                explosions.add(explosion);
                                stage.a(explosion);
                            }

                            AudioSettings.duckVolume(Assets.explosionSound);

                            player.a_();

                            AudioSettings.duckVolume(Assets.gameOverSound);
                        }
                    }
                }
            }

            // Check if player has run into any coin
            Iterator coinIt = coins.iterator();
            while (coinIt.hasNext()) {
                CenteredImage coin1 = (CenteredImage) coinIt.next();
                // The horizontal window is wider than for enemies: e_3 must lie within g * k_2 on
                // either side of player.e_3.
                if (coin1.e_3 < player.e_3
                        + player.g * player.k_2
                        && coin1.e_3 > player.e_3
                        - player.g * player.k_2
                        && coin1.f > player.f
                        - coin1.h_2 * coin1.l
                        && coin1.f < player.f
                        + player.h_2 * player.l) {
                    stage.b(coin1);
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
                com.badlogic.gdx.graphics.g2d.n textureRegion = null;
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
                depthLayer.e_3 = stage.f().j;
                // nextInt needs (int) (k - h_2 * l) to be at least 1. l isn't assigned in this
                // method, so its value comes from AnimatedImage.
                depthLayer.f = random.nextInt((int) (stage
                        .f().k - depthLayer.h_2
                        * depthLayer.l));
                // duration is 80 to 129. With j 480, g * k_2 120 and duration 100, timeSpeed is
                // 600 / 100 = 6. The move span is that same 600.
                int duration = 80 + random.nextInt(50);
                float timeSpeed = (stage
                        .f().j + depthLayer.g
                        * depthLayer.k_2) / duration;
                depthLayer.a(com.badlogic.gdx.d.a.a.f
                        .a(
                                -(stage.f().j + depthLayer.g
                                        * depthLayer.k_2), 0,
                                timeSpeed).a(new DeathAction(
                                this, depthLayer)));

                stage.a(depthLayer);
                lastSceneryTime = System.currentTimeMillis();
            }

            // process effect items
            Iterator bombIt = bombs.iterator();
            while (bombIt.hasNext()) {
                IndexedAnimatedImage bomb1 = (IndexedAnimatedImage) bombIt.next();
                if (bomb1.e_3 < player.e_3
                        + player.g * player.k_2
                        && bomb1.e_3 > player.e_3
                        - player.g * player.k_2
                        && bomb1.f > player.f
                        - bomb1.h_2 * bomb1.l
                        && bomb1.f < player.f
                        + player.h_2 * player.l) {

                    // Only one shield at a time: a pickup while shielded just plays the sound and
                    // consumes the item.
                    switch (bomb1.index) {
                        case 0:
                            if (!player.shielded) {
                                IndexedAnimatedImage shield
                                        = new IndexedAnimatedImage(bomb1.index, Assets.shieldRegion);
                                shield.e_3 = player.e_3 - 20;
                                shield.f = player.f - 25;
                                shield.i = shield.j = shield.g / 2;
                                shield.a(com.badlogic.gdx.d.a.a.d.a(com.badlogic.gdx.d.a.a.l.a(360, 0.4f)));
                                // startFrame is used as a countdown of effect ticks. It drops by
                                // one per tick below, and the shield goes when it hits exactly 0.
                                final int delaySeconds = 9;
                                shield.startFrame = delaySeconds;
                                stage.a(shield);
                                shields.add(shield);
                                player.shielded = true;
                            }
                            break;
                        case 1:
                            break;
                    }
                    AudioSettings.restoreVolume(Assets.pickupSound);
                    stage.b(bomb1);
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
                        stage.b(shield1);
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
                stage.b(explosion1);
                explosionIt.remove();
            }
        }

        // Scroll the sky and the ground
        cloud1.e_3 -= scrollSpeed / 2;
        cloud2.e_3 -= scrollSpeed / 2;
        // The wrap test is exact equality, so each step must land on -a(). Clouds move at half
        // scrollSpeed, so with scrollSpeed 1 the steps are 0.5 here and 1 for the ground. That
        // only lands on -a() when a() is a whole number.
        if (cloud1.e_3 == -Assets.cloudsRegion.a()) {
            cloud1.e_3 = Assets.cloudsRegion.a();
        }
        if (cloud2.e_3 == -Assets.cloudsRegion.a()) {
            cloud2.e_3 = Assets.cloudsRegion.a();
        }

        ground1.e_3 -= scrollSpeed;
        ground2.e_3 -= scrollSpeed;
        if (ground1.e_3 == -Assets.groundRegion.a()) {
            ground1.e_3 = Assets.groundRegion.a();
        }
        if (ground2.e_3 == -Assets.groundRegion.a()) {
            ground2.e_3 = Assets.groundRegion.a();
        }

    }

}
