/* Stand-in for the cocos2d-android engine: CCSequence, the sequence action, running its actions in
 * order. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
    private final CCAction[] list;
    private int index;

    private CCSequence(CCAction[] list) {
        // Duration is 0 here, not the summed time of the actions as in cocos2d.
        super(0);
        this.list = list;
    }

    public static CCSequence actions(CCAction... list) {
        return new CCSequence(list);
    }

    @Override
    public void start(CCNode target) {
        super.start(target);
        index = 0;
        list[0].start(target);
    }

    @Override
    public float step(float dt) {
        while (index < list.length) {
            dt = list[index].step(dt);
            if (dt < 0)
                return -1;
            if (++index < list.length)
                list[index].start(target);
        }
        return dt;
    }
}
