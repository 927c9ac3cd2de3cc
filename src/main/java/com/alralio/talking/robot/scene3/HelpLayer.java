package com.alralio.talking.robot.scene3;

import com.alralio.talking.robot.scene2.MoreGamesLayer;

import org.cocos2d.layers.CCScene;

/**
 * The family page: the market links of the maker's other apps.
 */
public class HelpLayer extends CCScene {

	private HelpLayer() {
		addChild(new MoreGamesLayer());
	}

	public static HelpLayer create() {
		return new HelpLayer();
	}
}
