/*
 * A single check on a de entry, giving true or false.
 */
package com.swarmconnect.a;

import com.swarmconnect.de;

public interface b {
    boolean a(de entry);
}
