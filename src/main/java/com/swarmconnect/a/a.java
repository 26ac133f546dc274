/*
 * Two no-argument callbacks, a() and b(), returning nothing.
 */
package com.swarmconnect.a;

public interface a {
    void a();
    
    void b();
}
