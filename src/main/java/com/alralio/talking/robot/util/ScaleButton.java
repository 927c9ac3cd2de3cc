package com.alralio.talking.robot.util;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCNode;

/**
 * A menu item showing any node, drawn larger while it is pressed. On release it calls
 * target.selector(this).
 */
public class ScaleButton extends CCMenuItem {
	private float normalScale = 1;

	private ScaleButton(CCNode image, Object target, String selector) {
		super(image, target, selector);
	}

	public static ScaleButton create(CCNode image, Object target, String selector) {
		return new ScaleButton(image, target, selector);
	}

	@Override
	public void setScale(float s) {
		normalScale = s;
		super.setScale(s);
	}

	@Override
	public void selected() {
		super.setScale(normalScale * 1.2f);
	}

	@Override
	public void unselected() {
		super.setScale(normalScale);
	}
}
