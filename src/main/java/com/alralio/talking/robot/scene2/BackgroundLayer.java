package com.alralio.talking.robot.scene2;

import org.cocos2d.d.a_2;
import org.cocos2d.f.j;

/**
 * 背景层
 * 
 */
public class BackgroundLayer extends a_2 {
	public BackgroundLayer() {

		addBackground();

	}

	private void addBackground() {
		
		j background = j.a(
				"BG.jpg");

		// With the anchor at the origin, the image's corner sits on the layer's corner rather than
		// its centre.
		background.setAnchorPoint(0, 0);

		background.setPosition(0, 0);

		addChild(background);
		
	}
}
