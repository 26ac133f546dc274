/*
 * Stand-in for the engine's scene actor (libGDX's scene2d Actor):
 * a box with position, size, origin, scale, rotation and alpha that runs timed actions.
 */
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    /** x, y, width, height. */
    public float x, y, width, height;
    /** Origin. */
    public float originX, originY;
    /** Scale. */
    public float scaleX = 1, scaleY = 1;
    /** Rotation in degrees. */
    public float rotation;
    public float alpha = 1;
    public com.badlogic.gdx.scenes.scene2d.Stage stage;
    private final List<Action> actions = new ArrayList<>();

    /** Draw. */
    public void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float parentAlpha) {
    }

    /** Hit: this actor when the local point lies in its box, else null. */
    public Actor hit(float x, float y) {
        return x >= 0 && x <= width && y >= 0 && y <= height ? this : null;
    }

    /** Touch down at a local point; true takes the touch. */
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    /** Touch up at a local point, for the actor that took the touch. */
    public void touchUp(float x, float y) {
    }

    /** Add an action. */
    public void action(Action action) {
        actions.add(action);
    }

    /** Remove from the stage. */
    public void remove() {
        if (stage != null) {
            stage.removeActor(this);
        }
    }

    /** Runs the actions; an action that ends is dropped after its listener ran. */
    public void act(float delta) {
        for (Action action : new ArrayList<>(actions)) {
            if (action.run(delta, this)) {
                actions.remove(action);
            }
        }
    }

    /** The stage point as a point of this actor, undoing position and scale about the origin. */
    public float toLocalX(float stageX) {
        return originX + (stageX - x - originX) / scaleX;
    }

    public float toLocalY(float stageY) {
        return originY + (stageY - y - originY) / scaleY;
    }
}
