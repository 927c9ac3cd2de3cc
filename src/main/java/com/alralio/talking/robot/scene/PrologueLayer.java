/*
 * Shows six pictures as a horizontal strip of pages that the player swipes through, and starts the
 * photo scene with whichever page is tapped. The constructor fills the path list, then builds one
 * background sprite per path with its scaled picture and a cover sprite as children. Touch-down
 * records where a gesture began. Touch-up either scrolls the whole layer by one page width or, for
 * a short tap, hit-tests the pages and loads the chosen picture after a two-second delay. The
 * scrolling flag and a swipeStartX of -1 together keep one gesture from being counted twice while
 * a slide runs.
 */
package com.alralio.talking.robot.scene;

import android.view.MotionEvent;

import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.scene2.PhotoLayer;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class PrologueLayer extends CCLayer
{
	
	/**
	 * Background sprites in the same order as pagePaths, so index i in one list matches index i in
	 * the other.
	 */
	private ArrayList pageLayers;
	private float pageWidth;
	private int currentPage;
	/**
	 * One move of a page width to the right, reused for every slide; scrollNext runs its reverse
	 * to move left.
	 */
	private CCMoveBy slideAction;
	/**
	 * X of the current touch-down, or -1 when none is recorded or a swipe has already used it.
	 */
	private float swipeStartX;
	private CGPoint touchDownPoint;
	private int pageCount;
	private float bottomMargin; 
	private boolean scrolling;
	
	private String selectedPath;
	private final String pathPrologue000="prologue/prologue_000.jpg";
	private final String pathPrologue080="prologue/prologue_080.jpg";
	private final String pathPrologue088="prologue/prologue_088.jpg";
	private final String pathSpeak000="speak/speak_000.jpg";
	private final String pathPrologue018="prologue/prologue_018.jpg";
	private final String pathTurnLeft009="turnl/turnleft_009.jpg";
	
	private ArrayList pagePaths;
	private final float pageScale=0.5f;
	
	public PrologueLayer(){
		initFields();
		initPages();
		createPages();
	}
	
	private void initFields(){
		pageWidth=554.39996f;
		selectedPath="";
		swipeStartX=-1;
		currentPage=0;
		scrolling=false;
		
		slideAction=CCMoveBy.action(0.15f*GameConfig.scaleX, CGPoint.ccp(pageWidth,0));
		bottomMargin=50*GameConfig.scaleY;
	}

	
	
	private void initPages(){
		pagePaths=new ArrayList();
		pagePaths.add(pathPrologue000);
		pagePaths.add(pathPrologue080);
		pagePaths.add(pathPrologue088);
		pagePaths.add(pathSpeak000);
		pagePaths.add(pathPrologue018);
		pagePaths.add(pathTurnLeft009);
		
		// Every loop and the bound on currentPage use this count, so each path added here adds a
		// page.
		pageCount=pagePaths.size();
	}
	
	private void createPages(){
		pageLayers=new ArrayList();
		for(int i=0;i<pageCount;i++) {
			CCSprite page = CCSprite.sprite( "default_background_02.png" );
			// Pages sit side by side: page i is centred at i*554.4+360, so page 2 is at about
			// 1468.8 until the layer slides.
			page.setPosition( 
					i*pageWidth + 360,640);
			addChild(page);
			pageLayers.add(page);
			
			CCSprite pic = CCSprite.sprite((String) pagePaths.get(i) );
			pic.setScale(pageScale);
			pic.setPosition(page.getBoundingBox().size.width / 2,
					page.getBoundingBox().size.height*0.5f);
			page.addChild(pic);
			CCSprite pageCover = CCSprite.sprite("default_background_02.png");
			pageCover.setPosition(page.getBoundingBox().size.width/2,page.getBoundingBox().size.height*0.5f);
			page.addChild(pageCover)	;	
		}
		
	}
	
	// on "touchesBegan"
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if(!scrolling)
		{
			swipeStartX=event.getX();
			touchDownPoint=CGPoint.ccp( event.getX(), event.getY() );
		}
		return true;
	}

	// on "touchesEnded"
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint touchLocation = CGPoint.ccp( event.getX(), event.getY() );
		final float endX=touchLocation.x;
		// A horizontal travel over 120 pixels is a swipe: dragging right shows the previous page,
		// dragging left the next one; anything shorter falls through to the tap test.
		if(endX - swipeStartX>120) {
			scrollPrevious();
		} else if(endX - swipeStartX<-120) {
			scrollNext();
		} else { 
			// only a short tap selects a page, and only one whose touch-down was recorded
			if(swipeStartX < 0 || Math.abs(touchLocation.x-touchDownPoint.x) >= 10 || Math.abs(touchLocation.y-touchDownPoint.y) >= 10) {
				// This also covers a touch-up with no recorded touch-down, because swipeStartX<0
				// is tested before touchDownPoint is read.
				return true;
			} else { // test Tap against all page selectors
				// The tap goes to GL coordinates and then into this layer's space, which the
				// slides have shifted, so it can be compared directly with the page bounding
				// boxes.
				CGPoint worldSpaceClick = CCDirector.sharedDirector().convertToGL( touchLocation );
				CGPoint nodeSpaceClick = convertToNodeSpace(worldSpaceClick.x, worldSpaceClick.y);
				for(int i=0;i<pageCount;i++) {
					CCSprite img = ((CCSprite)pageLayers.get(i));
					if(CGRect.containsPoint(img.getBoundingBox(),nodeSpaceClick) ) {
						
						selectedPath=(String)pagePaths.get(i);
						startGame();
						return true;
					}
				}
			}
			return true; //end the event here
		}

		return true;
	}

	// on "touchesMoved"
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {

		return true;
	}
	
	/**
	 * Called by name from scrollNext when the slide ends; clears scrolling so new touch-downs are
	 * recorded, and wobbles the new page by +10, -14, +4, a net move of zero.
	 */
	public void ccsMoveDone() { 
		scrolling=false;

		((CCSprite)pageLayers.get(currentPage)).runAction( CCSequence.actions(
				CCMoveBy.action(0.1f, CGPoint.ccp(10,0) ),
				CCMoveBy.action(0.1f, CGPoint.ccp(-14,0) ),
				CCMoveBy.action(0.05f, CGPoint.ccp(4,0) ) ) );
	}

	/**
	 * Mirror of ccsMoveDone for scrollPrevious, wobbling by -10, +14, -4.
	 */
	public void ccsMoveDoneR() { 
		scrolling=false;
		((CCSprite)pageLayers.get(currentPage)).runAction( CCSequence.actions(
				CCMoveBy.action(0.1f, CGPoint.ccp(-10,0) ),
				CCMoveBy.action(0.1f, CGPoint.ccp( 14,0) ),
				CCMoveBy.action(0.05f, CGPoint.ccp(-4,0) ) ) );
	}
	
	private void scrollNext() {
		// Resetting swipeStartX first means the same touch-down cannot cause a second scroll or a
		// tap. Example: on page 0, a swipe from x 500 to 300 (delta -200) makes currentPage 1 and
		// moves the layer 554.4 to the left.
		if(currentPage<pageCount-1 && (swipeStartX>=0)) {
			swipeStartX=-1;
			currentPage++;
			scrolling=true;
			runAction( CCSequence.actions( slideAction.reverse() , CCCallFunc.action(this, "ccsMoveDone") ) );
		}		
	}

	private void scrollPrevious() {
		// On page 0 the swipe is ignored, and so is a swipe whose start has already been used.
		if(currentPage>0 && (swipeStartX>=0)) {
			swipeStartX=-1;
			currentPage--;
			scrolling=true;
			runAction( CCSequence.actions( slideAction , CCCallFunc.action(this, "ccsMoveDoneR") ) );
		}		
	}
	
	private void startGame(){
		// Touch is turned off and any running slide is stopped before the two-second wait, so no
		// further gesture can change selectedPath.
		setIsTouchEnabled(false);
		stopAllActions();
		runAction(CCSequence.actions
				(CCDelayTime.action(2f), CCCallFunc.action(this, "ccsgameStart")));
	}

	
	/**
	 * Invoked by name from startGame's sequence; loads the picture at the chosen path and hands it
	 * to the photo scene.
	 */
	public void ccsgameStart(){
		SceneManager.getInstance().showPhotoScene(
				PhotoLayer.loadBitmap(selectedPath));
	}
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		// Touch is re-enabled on each entry because startGame turns it off.
		this.setIsTouchEnabled(true);
	}
	    
	   

}
