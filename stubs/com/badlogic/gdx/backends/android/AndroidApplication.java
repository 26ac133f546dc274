/*
 * Stand-in for the engine's Android backend: an Activity that sets the engine's static fields,
 * runs the game's frame loop on the main looper and hands touches and keys to the input
 * processor. No GL surface stands behind it.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;

/**
 * Frames run on the main looper every 16 ms and keep running while the activity is paused, until
 * onDestroy, where libGDX renders on its GL thread and stops on pause; touches report only the
 * first pointer, as pointer 0 and button 0, while libGDX tracks each pointer.
 */
public class AndroidApplication extends Activity implements Gdx.Application {
    private static final long FRAME_MILLIS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private com.badlogic.gdx.Game game;
    private long lastFrame;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            Gdx.graphics.deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            game.render();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    protected void initialize(com.badlogic.gdx.Game game) {
        this.game = game;
        setContentView(new View(this));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Gdx.app = this;
        Gdx.graphics = new Gdx.Graphics(metrics.widthPixels, metrics.heightPixels);
        Gdx.input = new Gdx.Input((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        Gdx.gl = new Gdx.GL();
        game.create();
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    public com.badlogic.gdx.Game getGame() {
        return game;
    }

    @Override
    public Preferences getPreferences(String name) {
        return new Preferences(getSharedPreferences(name, MODE_PRIVATE));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputAdapter processor = Gdx.input.processor;
        if (processor == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return processor.touchDown(x, y, 0, 0);
            case MotionEvent.ACTION_MOVE:
                return processor.touchDragged(x, y, 0);
            case MotionEvent.ACTION_UP:
                return processor.touchUp(x, y, 0, 0);
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !Gdx.input.catchBack) {
            return super.onKeyDown(keyCode, event);
        }
        InputAdapter processor = Gdx.input.processor;
        return processor != null && processor.keyDown(keyCode);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        super.onDestroy();
    }
}
