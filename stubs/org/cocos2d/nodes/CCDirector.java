/* Stand-in for the cocos2d-android engine: CCDirector, the director under its real name. */
package org.cocos2d.nodes;

import android.view.View;

import org.cocos2d.types.CGPoint;

public class CCDirector extends org.cocos2d.f.c {
    public static CCDirector sharedDirector() {
        return (CCDirector) e();
    }

    public CGPoint convertToGL(CGPoint p) {
        float[] q = toDesign(p.x, p.y);
        return CGPoint.ccp(q[0], q[1]);
    }

    /** Attaches the director to the engine's view (an activity's) and starts its loop. */
    public void attachInView(View view) {
        attach(view);
    }
}
