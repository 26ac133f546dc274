/*
 * Stand-in for the engine's stage: holds actors in drawing order, runs their actions, draws them
 * into its batch, and as an input processor gives touches to the topmost actor hit.
 */
package com.badlogic.gdx.d.a;

import java.util.ArrayList;
import java.util.List;

public class i extends com.badlogic.gdx.o {
    private com.badlogic.gdx.graphics.k camera;
    private final b_2 root = new b_2();
    private final List<b_2> actors = new ArrayList<>();
    public final com.badlogic.gdx.graphics.g2d.g batch = new com.badlogic.gdx.graphics.g2d.g();
    private final com.badlogic.gdx.math.j point = new com.badlogic.gdx.math.j();
    private b_2 touched;

    public i(float width, float height) {
        camera = new com.badlogic.gdx.graphics.k((byte) 0);
        camera.j = width;
        camera.k = height;
        camera.a.a(width / 2, height / 2, 0);
    }

    public void a(com.badlogic.gdx.graphics.k camera) {
        this.camera = camera;
    }

    public com.badlogic.gdx.graphics.k f() {
        return camera;
    }

    /** Adds on top; an actor already here moves to the top. */
    public void a(b_2 actor) {
        actors.remove(actor);
        actors.add(actor);
        actor.stage = this;
    }

    public void b(b_2 actor) {
        actors.remove(actor);
        if (actor.stage == this) {
            actor.stage = null;
        }
        if (touched == actor) {
            touched = null;
        }
    }

    public List<b_2> actors() {
        return new ArrayList<>(actors);
    }

    /** The root group. */
    public b_2 e() {
        return root;
    }

    /** Draw. */
    public void d() {
        batch.begin();
        for (b_2 actor : actors()) {
            actor.a(batch, root.alpha);
        }
    }

    /** Act. */
    public void a(float delta) {
        root.act(delta);
        for (b_2 actor : actors()) {
            if (actor.stage == this) {
                actor.act(delta);
            }
        }
    }

    /** Dispose. */
    public void b() {
        actors.clear();
        batch.b();
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        camera.a(point.a(x, y, 0));
        for (int k = actors.size() - 1; k >= 0; k--) {
            b_2 actor = actors.get(k);
            float localX = actor.toLocalX(point.a);
            float localY = actor.toLocalY(point.b);
            b_2 hit = actor.b(localX, localY);
            if (hit != null && hit.a(hit.toLocalX(point.a), hit.toLocalY(point.b), pointer)) {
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
        b_2 actor = touched;
        touched = null;
        camera.a(point.a(x, y, 0));
        actor.a(actor.toLocalX(point.a), actor.toLocalY(point.b));
        return true;
    }
}
