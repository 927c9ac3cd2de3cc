package com.alralio.talking.robot.puzzle;

import com.alralio.talking.robot.scene.PrologueLayer;
import com.alralio.talking.robot.scene.StartLayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;

/*
 * 拼图layer
 * */
public class PuzzleLayer extends CCScene {

	private PuzzleLayer() {
		
		StartLayer layer=new StartLayer();
		
		// Children added later draw over earlier ones at the same z: the start layer first, then
		// the overlay, then the two images.
		addChild(layer);
		addChild(new PrologueLayer());
		
		
		CCSprite ding=CCSprite.sprite("pintu_ding.png",true);
		ding.setPosition(360,1126.4f);
		addChild(ding);
		
		CCSprite guang=CCSprite.sprite("pintu_guang.png",true);
		
		// guang's position is derived from ding's, one third of guang's own content size away, so
		// moving ding moves guang with it.
		guang.setPosition(360,ding.getPosition().y-guang.getContentSize().height/3);
		
		addChild(guang);
		
	}
	
	

	public static PuzzleLayer create() {
		return new PuzzleLayer();
	}

}
