/*
 * Stand-in for the engine's static service holder (libGDX's Gdx, under its obfuscated name). The
 * real engine and its renderer, audio and input devices are not rebuilt here: these are the parts
 * the game's code calls, backed by AndroidApplication.
 */
package com.badlogic.gdx;

import android.os.Vibrator;

public final class h {
    /** The application: hands out preferences. */
    public static Application a;
    /** The graphics: frame timing and screen size. */
    public static Graphics b;
    /** The input: the current processor, the back key and vibration. */
    public static Input d;
    /** The GL stand-in. */
    public static GL f;

    public interface Application {
        /** The preferences of that name. */
        r a(String name);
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
        public float e() {
            return deltaTime;
        }
    }

    public static final class Input {
        public o processor;
        public boolean catchBack;
        private final Vibrator vibrator;

        public Input(Vibrator vibrator) {
            this.vibrator = vibrator;
        }

        public void a(o processor) {
            this.processor = processor;
        }

        /** Whether the back key goes to the processor instead of the system. */
        public void a(boolean catchBack) {
            this.catchBack = catchBack;
        }

        /** A short vibration. */
        public void a() {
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
