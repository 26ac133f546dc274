/*
 * Stand-in for the other kind of item in a Swarm screen's list (the screens are not rebuilt).
 */
package com.swarmconnect;

public class bt {
    public final String name;

    public bt(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "bt " + name;
    }
}
