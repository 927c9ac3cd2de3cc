package com.alralio.talking.robot.util;

import org.cocos2d.j.c;
import org.cocos2d.j.d;
import org.cocos2d.j.e;

public class RectUtils {

	/**
	 * The rectangle with the corners p1 and p2, in either order.
	 */
	public static d makeRect(c p1, c p2) {
		return d.a(c.c(Math.min(p1.a, p2.a), Math.min(p1.b, p2.b)),
				new e(Math.abs(p2.a - p1.a), Math.abs(p2.b - p1.b)));
	}
}
