/*
 * Stand-in for the engine's click listener of an image.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

public interface ClickListener {
    void click();
}
