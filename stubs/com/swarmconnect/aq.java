/*
 * Stand-in for the Swarm screen that opens a tapped item (the screens are not rebuilt): it
 * remembers what it was handed.
 */
package com.swarmconnect;

import java.util.ArrayList;
import java.util.List;

public final class aq {
    public static final List<Object> opened = new ArrayList<>();

    public static void a(eo item) {
        opened.add(item);
    }

    public static void a(bt item) {
        opened.add(item);
    }
}
