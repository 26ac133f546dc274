/*
 * Stand-in for the engine's scene actor (libGDX's scene2d Actor, under its obfuscated names):
 * a box with position, size, origin, scale, rotation and alpha that runs timed actions.
 */
package com.badlogic.gdx.d.a;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    /** x, y, width, height. */
    public float e_3, f, g, h_2;
    /** Origin. */
    public float i, j;
    /** Scale. */
    public float k_2 = 1, l = 1;
    /** Rotation in degrees. */
    public float m;
    public float alpha = 1;
    public com.badlogic.gdx.d.a.i stage;
    private final List<a_2> actions = new ArrayList<>();

    /** Draw. */
    public void a(com.badlogic.gdx.graphics.g2d.g batch, float parentAlpha) {
    }

    /** Hit: this actor when the local point lies in its box, else null. */
    public b_2 b(float x, float y) {
        return x >= 0 && x <= g && y >= 0 && y <= h_2 ? this : null;
    }

    /** Touch down at a local point; true takes the touch. */
    public boolean a(float x, float y, int pointer) {
        return false;
    }

    /** Touch up at a local point, for the actor that took the touch. */
    public void a(float x, float y) {
    }

    /** Add an action. */
    public void a(a_2 action) {
        actions.add(action);
    }

    /** Remove from the stage. */
    public void a_() {
        if (stage != null) {
            stage.b(this);
        }
    }

    /** Runs the actions; an action that ends is dropped after its listener ran. */
    public void act(float delta) {
        for (a_2 action : new ArrayList<>(actions)) {
            if (action.run(delta, this)) {
                actions.remove(action);
            }
        }
    }

    /** The stage point as a point of this actor, undoing position and scale about the origin. */
    public float toLocalX(float stageX) {
        return i + (stageX - e_3 - i) / k_2;
    }

    public float toLocalY(float stageY) {
        return j + (stageY - f - j) / l;
    }
}
