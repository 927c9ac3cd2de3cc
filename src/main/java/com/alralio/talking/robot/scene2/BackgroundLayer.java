/*
 * A layer with a single BG.jpg sprite anchored at its bottom-left corner and placed at the origin,
 * covering the layer from that corner.
 */
package com.alralio.talking.robot.scene2;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

/**
 * 背景层
 * 
 */
public class BackgroundLayer extends CCLayer {
	public BackgroundLayer() {

		addBackground();

	}

	private void addBackground() {
		
		CCSprite background = CCSprite.sprite(
				"BG.jpg");

		background.setAnchorPoint(0, 0);

		background.setPosition(0, 0);

		addChild(background);
		
	}
}
