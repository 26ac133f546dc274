/*
 * Stand-in for the engine's action listener: run when an action ends.
 */
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
    void completed();
}
