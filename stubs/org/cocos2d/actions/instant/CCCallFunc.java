/* Stand-in for the cocos2d-android engine: CCCallFunc, the call-function action. */
package org.cocos2d.actions.instant;

public class CCCallFunc extends org.cocos2d.a.b.a_2 {
    private CCCallFunc(Object receiver, String method) {
        super(receiver, method);
    }

    public static CCCallFunc action(Object receiver, String method) {
        return new CCCallFunc(receiver, method);
    }
}
