package com.swarmconnect.b;

public interface ad {
    /**
     * al never calls this with null; it writes the null directly through the writer instead.
     */
    w a(Object object);
}
