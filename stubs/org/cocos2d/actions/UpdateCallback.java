/* Stand-in for the cocos2d-android engine: a callback ticked every frame. */
package org.cocos2d.actions;

public interface UpdateCallback {
    void update(float dt);
}
