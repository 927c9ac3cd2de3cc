/* Stand-in for the cocos2d-android engine: FastFloatBuffer, over a FloatBuffer. */
package org.cocos2d.utils;

import java.nio.FloatBuffer;

public class FastFloatBuffer {
    public final FloatBuffer bytes;

    public FastFloatBuffer(int capacity) {
        // This stub allocates a heap buffer, while cocos2d allocates a direct one for GL.
        bytes = FloatBuffer.allocate(capacity);
    }

    public void put(int index, float value) {
        bytes.put(index, value);
    }

    public FastFloatBuffer put(float value) {
        bytes.put(value);
        return this;
    }

    public void position(int p) {
        bytes.position(p);
    }
}
