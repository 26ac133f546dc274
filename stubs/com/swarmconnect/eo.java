/*
 * Stand-in for one kind of item in a Swarm screen's list (the screens are not rebuilt).
 */
package com.swarmconnect;

public class eo {
    public final String name;

    public eo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "eo " + name;
    }
}
