/*
 * Stand-in for the engine's action listener: run when an action ends.
 */
package com.badlogic.gdx.d.a;

public interface h {
    void a();
}
