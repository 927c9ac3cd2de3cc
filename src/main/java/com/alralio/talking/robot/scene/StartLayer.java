/*
 * Start screen that shows a background and a single close button; the button switches to the menu
 * scene.
 */
package com.alralio.talking.robot.scene;

import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.util.ScaleButton;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCSprite;

public class StartLayer extends CCLayer
{
	
	public StartLayer(){
		buildLayout();
	}
	
	private void buildLayout(){
		CCSprite background = CCSprite.sprite("default_background.jpg");
		background.setPosition(360,640);
		addChild(background);

	    ScaleButton closeButton=ScaleButton.create(CCSprite.sprite("close_1.png",true),this,"ccsClose");
	    // The button's height rises above its base of about 102.4 by 50 units times
	    // GameConfig.scaleY.
	    closeButton.setPosition(360, 102.399994f+50*GameConfig.scaleY);
	    
	    CCMenu buttonMenu=CCMenu.menu(new CCMenuItem[]{closeButton});
	    buttonMenu.setAnchorPoint(0, 0);
	    buttonMenu.setPosition(0, 0);
	    
	    addChild(buttonMenu);	
	}
	
	/**
	 * Reached through the button by the name "ccsClose"; switches to the menu scene.
	 */
	public void ccsClose(Object node)
	{
	    SceneManager.getInstance().switchScene(SceneManager.menuScene);
	}    

	
}
