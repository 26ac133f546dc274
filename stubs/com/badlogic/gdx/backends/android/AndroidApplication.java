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

import com.badlogic.gdx.h;
import com.badlogic.gdx.o;
import com.badlogic.gdx.r;

public class AndroidApplication extends Activity implements h.Application {
    private static final long FRAME_MILLIS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private com.badlogic.gdx.g game;
    private long lastFrame;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            h.b.deltaTime = (now - lastFrame) / 1000f;
            lastFrame = now;
            game.render();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    protected void initialize(com.badlogic.gdx.g game) {
        this.game = game;
        setContentView(new View(this));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        h.a = this;
        h.b = new h.Graphics(metrics.widthPixels, metrics.heightPixels);
        h.d = new h.Input((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        h.f = new h.GL();
        game.create();
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    public com.badlogic.gdx.g getGame() {
        return game;
    }

    @Override
    public r a(String name) {
        return new r(getSharedPreferences(name, MODE_PRIVATE));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        o processor = h.d.processor;
        if (processor == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return processor.a(x, y, 0, 0);
            case MotionEvent.ACTION_MOVE:
                return processor.a(x, y, 0);
            case MotionEvent.ACTION_UP:
                return processor.touchUp(x, y, 0, 0);
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !h.d.catchBack) {
            return super.onKeyDown(keyCode, event);
        }
        o processor = h.d.processor;
        return processor != null && processor.a(keyCode);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        super.onDestroy();
    }
}
