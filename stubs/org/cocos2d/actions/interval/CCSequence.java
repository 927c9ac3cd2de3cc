/* Stand-in for the cocos2d-android engine: CCSequence, the sequence action. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCSequence extends org.cocos2d.a.c.h {
    private CCSequence(CCAction[] list) {
        super(list);
    }

    public static CCSequence actions(CCAction... list) {
        return new CCSequence(list);
    }
}
