/*
 * Stand-in for the engine's static service holder (libGDX's Gdx). The
 * real engine and its renderer, audio and input devices are not rebuilt here: these are the parts
 * the game's code calls, backed by AndroidApplication.
 */
package com.badlogic.gdx;

import android.os.Vibrator;

public final class Gdx {
    /** The application: hands out preferences. */
    public static Application app;
    /** The graphics: frame timing and screen size. */
    public static Graphics graphics;
    /** The input: the current processor, the back key and vibration. */
    public static Input input;
    /** The GL stand-in. */
    public static GL gl;

    public interface Application {
        /** The preferences of that name. */
        Preferences getPreferences(String name);
    }

    public static final class Graphics {
        public float deltaTime;
        public final int width;
        public final int height;

        public Graphics(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** Seconds since the last frame. */
        public float getDeltaTime() {
            return deltaTime;
        }
    }

    public static final class Input {
        public InputAdapter processor;
        public boolean catchBack;
        private final Vibrator vibrator;

        public Input(Vibrator vibrator) {
            this.vibrator = vibrator;
        }

        public void setInputProcessor(InputAdapter processor) {
            this.processor = processor;
        }

        /** Whether the back key goes to the processor instead of the system. */
        public void setCatchBackKey(boolean catchBack) {
            this.catchBack = catchBack;
        }

        /** A short vibration. */
        public void vibrate() {
            if (vibrator != null) {
                vibrator.vibrate(50);
            }
        }
    }

    /** No renderer stands behind this: a clear has nothing to clear. */
    public static final class GL {
        public void glClear(int mask) {
        }
    }
}
