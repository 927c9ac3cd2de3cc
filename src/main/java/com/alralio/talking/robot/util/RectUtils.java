package com.alralio.talking.robot.util;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class RectUtils {

	/**
	 * The rectangle with the corners p1 and p2, in either order.
	 */
	public static CGRect makeRect(CGPoint p1, CGPoint p2) {
		return CGRect.make(CGPoint.ccp(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y)),
				CGSize.make(Math.abs(p2.x - p1.x), Math.abs(p2.y - p1.y)));
	}
}
