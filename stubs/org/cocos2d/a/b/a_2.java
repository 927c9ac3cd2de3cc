/* Stand-in for the cocos2d-android engine: the call-function action, calling a public
 * no-argument method by name. */
package org.cocos2d.a.b;

import org.cocos2d.actions.base.CCAction;

public class a_2 extends CCAction {
    private final Object receiver;
    private final String method;

    protected a_2(Object receiver, String method) {
        super(0);
        this.receiver = receiver;
        this.method = method;
    }

    public static a_2 a(Object receiver, String method) {
        return new a_2(receiver, method);
    }

    @Override
    protected void update(float t) {
        org.cocos2d.f.h.call(receiver, method, new Class<?>[0]);
    }
}
