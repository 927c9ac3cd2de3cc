/*
 * Decor layer with a stone, two items and a looping cloud that react to taps. Each sprite has a
 * ready flag that a tap clears before its animation starts, and a CCCallFunc at the end of that
 * animation sets it again, so taps during a running animation are ignored. The cloud restarts its
 * own drift from a callback at the end of each pass.
 */
package com.alralio.talking.robot.scene2;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

import java.util.ArrayList;

/*
 * 出现石头
 * 
 * 
 */
public class StoneLayer extends CCLayer {

	boolean tagReady, firstReady, secondReady, stoneReady;
	private CCSprite cloud, firstItem, secondItem, stoneSprite;
	
	private CCAnimation tapAnimation;
	private CGRect touchRegion;
	CCTextureCache textureCache = CCTextureCache.sharedTextureCache();
	ArrayList items = new ArrayList();

	/**
	 * The stone, tapped for its animation; two items that play the tap animation and move away
	 * and back; the drifting cloud. All start armed.
	 */
	public StoneLayer() {
		stoneSprite = CCSprite.sprite("stone_000.png", true);
		stoneSprite.setPosition(640, 330);
		addChild(stoneSprite);
		// Taken once after the stone is placed; the stone's tap test uses this stored box, not a
		// fresh one.
		touchRegion = stoneSprite.getBoundingBox();

		firstItem = CCSprite.sprite("item1.png", true);
		firstItem.setPosition(500, 370);
		addChild(firstItem);
		secondItem = CCSprite.sprite("item2.png", true);
		secondItem.setPosition(500, 420);
		addChild(secondItem);
		items.add(firstItem);
		items.add(secondItem);

		// One animation shared by both items, built from two cached textures.
		tapAnimation = CCAnimation.animation("tap");
		tapAnimation.addFrame(textureCache.addImage("item_tap1.png"));
		tapAnimation.addFrame(textureCache.addImage("item_tap2.png"));

		cloud = CCSprite.sprite("cloud.png", true);
		addChild(cloud);
		ccsinitCloud();

		ccsSetStone();
		ccsSetTag();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		CGPoint touchLocation=CGPoint.ccp(event.getX(), event.getY()
				);
		
		 touchLocation = CCDirector.sharedDirector().convertToGL(
				touchLocation);
		
		// Each sprite is tested independently, so a point inside overlapping boxes triggers every
		// ready sprite it hits.
		if(firstItem.getBoundingBox().contains(touchLocation.x, touchLocation.y)){
			if(firstReady){
				firstReady=false;

			firstItem.runAction(CCSequence.actions(CCAnimate.action(tapAnimation),CCCallFunc.action(this, "ccsSetTag")));
			ccsMoveScale(firstItem,1);
			}
			
		}
		
		if(secondItem.getBoundingBox().contains(touchLocation.x, touchLocation.y)){
			
			if(secondReady){
				secondReady=false;

			secondItem.runAction(CCSequence.actions(CCAnimate.action(tapAnimation),CCCallFunc.action(this, "ccsSetTag")));
			
			ccsMoveScale(secondItem,2);
			}
		}
		
		if (touchRegion.contains(touchLocation.x, touchLocation.y)) {
			
			if(stoneReady){
				
				stoneReady=false;

			// Built fresh on each tap from stone_000 to stone_012, 13 frames over 1.5 s, about
			// 0.115 s a frame; false keeps the last frame instead of restoring the first.
			CCAnimation animFrames = CCAnimation.animation("");
			for (int i = 0; i < 13; i++) {
				animFrames.addFrame(textureCache.addImage(String.format(
						"stone_%03d.png", i)));
			}

			CCAnimate animation = CCAnimate.action(1.5f,
					animFrames, false);

			stoneSprite.runAction(CCSequence.actions(animation,CCCallFunc.action(this, "ccsSetStone")));
			}
		}

		// Passes the event on to CCLayer's default handling.
		return super.ccTouchesBegan(event);
	}
	
	
	
	/**
	 * Runs alongside the tap animation: key 1 moves the item left by twice its x, e.g. 500 to -500
	 * over 3 s, key 2 by its x, to 0; the ccsSetP callback then sets the start point, and a 3 s
	 * CCMoveTo to the recorded position follows. Any other key does nothing.
	 */
	public void ccsMoveScale(CCSprite item,int key){
		float x=item.getPosition().x;
		float y=item.getPosition().y;
		if(key==1){
		item.runAction(CCSequence.actions(
				CCMoveBy.action(3.0f, CGPoint.ccp(-x*2, 0)),CCCallFunc.action(this, "ccsSetP"),CCMoveTo.action(3.0f, CGPoint.ccp(x, y))));
		}else if(key==2){
			item.runAction(CCSequence.actions(CCMoveBy.action(3.0f, CGPoint.ccp(-x, 0)),CCCallFunc.action(this, "ccsSetP2"),CCMoveTo.action(3.0f, CGPoint.ccp(x, y))));
		}
		
	}
	
	/**
	 * These coordinates repeat the constructor's starting positions and must be changed together
	 * with them.
	 */
	public void ccsSetP(){
		
		firstItem.setPosition(CGPoint.ccp(500, 370));
		
	}
	public void ccsSetP2(){
		
		secondItem.setPosition(CGPoint.ccp(500, 420));
	}
	
	/*
	 * 设置石头的使能
	 */
	public void ccsSetStone(){
		stoneReady=true;
	}
	
	/**
	 * Re-arms both items at once, so when one item's tap animation ends, the other becomes
	 * tappable again even if its own is still running.
	 */
	public void ccsSetTag(){
		
		secondReady=true;
		firstReady=true;
		tagReady=true;
	}
	
	
	
/**
 * Resets the cloud to (370, 445) and drifts it to (-190, 480) over 44 s, then calls itself again,
 * looping without end.
 */
public void ccsinitCloud(){
	
		cloud.setPosition(370	,445);
	cloud.runAction(CCSequence.actions(
			CCMoveTo.action(44.0f, CGPoint.ccp(-190, 480)),
			CCCallFunc.action(this, "ccsinitCloud")));
	}
	
	/**
	 * Touch is switched on only once the layer is on stage.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		
		setIsTouchEnabled(true);
	}
}
