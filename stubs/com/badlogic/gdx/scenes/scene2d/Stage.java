/*
 * Stand-in for the engine's stage: holds actors in drawing order, runs their actions, draws them
 * into its batch, and as an input processor gives touches to the topmost actor hit.
 */
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

/**
 * Actors sit in a flat list beside the root, which only runs its actions and lends its alpha,
 * where libGDX's stage holds them inside the root group; drags and keys go unhandled here, while
 * libGDX passes them on to its actors.
 */
public class Stage extends com.badlogic.gdx.InputAdapter {
    private com.badlogic.gdx.graphics.OrthographicCamera camera;
    private final Actor root = new Actor();
    private final List<Actor> actors = new ArrayList<>();
    public final com.badlogic.gdx.graphics.g2d.SpriteBatch batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
    private final com.badlogic.gdx.math.Vector3 point = new com.badlogic.gdx.math.Vector3();
    private Actor touched;

    public Stage(float width, float height) {
        camera = new com.badlogic.gdx.graphics.OrthographicCamera();
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        camera.position.set(width / 2, height / 2, 0);
    }

    public void setCamera(com.badlogic.gdx.graphics.OrthographicCamera camera) {
        this.camera = camera;
    }

    public com.badlogic.gdx.graphics.OrthographicCamera getCamera() {
        return camera;
    }

    /** Adds on top; an actor already here moves to the top. */
    public void addActor(Actor actor) {
        actors.remove(actor);
        actors.add(actor);
        actor.stage = this;
    }

    public void removeActor(Actor actor) {
        actors.remove(actor);
        if (actor.stage == this) {
            actor.stage = null;
        }
        if (touched == actor) {
            touched = null;
        }
    }

    public List<Actor> actors() {
        return new ArrayList<>(actors);
    }

    /** The root group. */
    public Actor getRoot() {
        return root;
    }

    /** Draw. */
    public void draw() {
        batch.begin();
        for (Actor actor : actors()) {
            actor.draw(batch, root.alpha);
        }
    }

    /** Act. */
    public void act(float delta) {
        root.act(delta);
        for (Actor actor : actors()) {
            if (actor.stage == this) {
                actor.act(delta);
            }
        }
    }

    /** Dispose. */
    public void dispose() {
        actors.clear();
        batch.dispose();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        camera.unproject(point.set(x, y, 0));
        for (int k = actors.size() - 1; k >= 0; k--) {
            Actor actor = actors.get(k);
            float localX = actor.toLocalX(point.x);
            float localY = actor.toLocalY(point.y);
            Actor hit = actor.hit(localX, localY);
            if (hit != null && hit.touchDown(hit.toLocalX(point.x), hit.toLocalY(point.y), pointer)) {
                touched = hit;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (touched == null) {
            return false;
        }
        Actor actor = touched;
        touched = null;
        camera.unproject(point.set(x, y, 0));
        actor.touchUp(actor.toLocalX(point.x), actor.toLocalY(point.y));
        return true;
    }
}
