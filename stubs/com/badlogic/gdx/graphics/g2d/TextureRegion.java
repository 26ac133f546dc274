/*
 * Stand-in for the engine's texture region: the name and whole-number size of an image.
 */
package com.badlogic.gdx.graphics.g2d;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TextureRegion {
    public final String name;
    private final int width;
    private final int height;

    public TextureRegion(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** A region of a whole PNG image: its size is read from the image's header. */
    public static TextureRegion load(String name, InputStream png) throws IOException {
        try (DataInputStream in = new DataInputStream(png)) {
            in.skipBytes(16);
            return new TextureRegion(name, in.readInt(), in.readInt());
        }
    }

    /** Width. */
    public int getRegionWidth() {
        return width;
    }

    /** Height. */
    public int getRegionHeight() {
        return height;
    }
}
