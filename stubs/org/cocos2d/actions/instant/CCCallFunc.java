/* Stand-in for the cocos2d-android engine: CCCallFunc, the call-function action, calling a public
 * no-argument method by name. */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
    private final Object receiver;
    private final String method;

    private CCCallFunc(Object receiver, String method) {
        super(0);
        this.receiver = receiver;
        this.method = method;
    }

    public static CCCallFunc action(Object receiver, String method) {
        return new CCCallFunc(receiver, method);
    }

    @Override
    protected void update(float t) {
        CCNode.call(receiver, method, new Class<?>[0]);
    }
}
