/*
 * Two no-argument checks, a() and b(), each returning a boolean.
 */
package com.swarmconnect.b;

public interface a_2 {
    boolean a();

    boolean b();
}
