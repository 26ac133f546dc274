package com.swarmconnect.b;

public interface JsonSerializer {
    /**
     * TreeTypeAdapter never calls this with null; it writes the null directly through the writer instead.
     */
    JsonElement serialize(Object object);
}
