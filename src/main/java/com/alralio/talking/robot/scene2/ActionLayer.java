/*
 * Main interactive layer over the robot: taps on two screen regions, horizontal swipes and six
 * menu buttons start robot actions, open other scenes or dialogs, or toggle video recording. Each
 * action request goes through the RobotController singleton and plays only when it reports an idle
 * action, so input arriving during another action is dropped. touchStart carries the swipe origin
 * from ccTouchesBegan to ccTouchesMoved until ccTouchesEnded clears it. videoState and the video
 * sprites change together in toggleVideo, and stopping a recording hands control back to the
 * running GameLayer.
 */
package com.alralio.talking.robot.scene2;

import android.view.MotionEvent;

import com.alralio.talking.robot.animation.ActionData;
import com.alralio.talking.robot.animation.ActionTable;
import com.alralio.talking.robot.animation.RobotController;
import com.alralio.talking.robot.scene3.GameLayer;
import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.manager.SoundManager;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.util.RectUtils;
import com.alralio.talking.robot.util.ScaleButton;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * 动作Layer
 * 
 * 
 */
public class ActionLayer extends SoundLayer {
	/*
	 * 按钮
	 */
	private CCMenu buttonMenu;
	ScaleButton gameButton;
	ScaleButton likeButton;
	ScaleButton cameraButton;
	ScaleButton videoButton;
	ScaleButton familyButton;
	private CCSprite videoSprite;
	private CCSprite videoLogo, videoGoal;

	/*
	 * 当前视频按钮状态
	 */
	private VideoState videoState;

	/*
	 * 触摸区域
	 */
	private CGPoint touchStart;
	private CGRect cameraArea;
	private CGRect bottomArea;

	/**
	 * Builds the tap regions and buttons here, but touch input is only registered later, in
	 * onEnter.
	 */
	public ActionLayer() {
		initTouchAreas();
		initButtons();
		resetTouch();
	}

	/**
	 * Receives the GL touch point from ccTouchesBegan; cameraArea is tested first, so a point
	 * inside both regions plays action 12, a point only in bottomArea plays action 9, and anything
	 * outside both, or any tap while the robot is busy, does nothing.
	 */
	private void handleTouchAt(CGPoint touch) {
		if (CGRect.containsPoint(cameraArea, touch)) {

			RobotController instance = RobotController.getInstance();
			if (instance.isIdleAction()) {
				ActionData actionData = ActionTable.getAction(12);
				RobotController.getInstance().play(actionData);
			}
		} else if (CGRect.containsPoint(bottomArea, touch)) {

			RobotController instance = RobotController.getInstance();
			if (instance.isIdleAction()) {
				ActionData actionData = ActionTable.getAction(9);
				RobotController.getInstance().play(actionData);

			}
		}
	}

	/**
	 * With touchStart null, ccTouchesMoved sends no swipe actions until the next touch begins.
	 */
	private void resetTouch() {
		touchStart = null;
	}

	private void initTouchAreas() {
		// The corner points go to RectUtils.makeRect; the two regions meet at y 583, and since
		// handleTouchAt tests cameraArea first, a point inside both is handled as a camera tap.
		CGPoint p1 = CGPoint.ccp(168.0f, 193.0f);
		CGPoint p2 = CGPoint.ccp(579.0f, 583.0f);
		cameraArea = RectUtils.makeRect(p1, p2);

		CGPoint p3 = CGPoint.ccp(151.0f, 583.0f);
		CGPoint p4 = CGPoint.ccp(586.0f, 883.0f);
		bottomArea = RectUtils.makeRect(p3, p4);
	}

	/*
	 * 初始化按钮
	 */
	private void initButtons() {
		// 第一个动作
		ScaleButton firstAction = ScaleButton.create(CCSprite
				.sprite("action01.png", true), this, "ccsactionfirst");
		// Positions are design coordinates times GameConfig.scaleX or scaleY, e.g. x = 430 ×
		// scaleX; the selector strings match the public ccs methods of this class by name.
		firstAction.setPosition(GameConfig.scaleX * 430, 110
				* GameConfig.scaleY);
		firstAction.setScale(0.8f);
		// 点赞
		likeButton = ScaleButton.create(CCSprite.sprite(
				"rate_01.png", true), this, "ccslike");
		likeButton.setPosition(GameConfig.scaleX * 50, 110
				* GameConfig.scaleY);
		
		likeButton.setScale(0.8f);
		// 相机
		cameraButton = ScaleButton.create(CCSprite.sprite(
				"camra_01.png", true),
				this, "ccscamrea");
		cameraButton.setPosition(GameConfig.scaleX * 50, 610
				* GameConfig.scaleY);
		cameraButton.setScale(0.8f);
		// 游戏
		gameButton = ScaleButton.create(CCSprite.sprite(
				"game_01.png", true), this,
				"ccsgame");
		gameButton.setPosition(GameConfig.scaleX * 430, 720
				* GameConfig.scaleY);
		gameButton.setScale(0.8f);
		// 视频
		videoState = VideoState.vediostop;
		videoSprite = CCSprite.sprite("video_01.png", true);
		videoButton = ScaleButton.create(videoSprite,
				this, "ccsvedio");
		videoButton.setPosition(GameConfig.scaleX * 50, 720
				* GameConfig.scaleY);
		videoButton.setScale(0.8f);
		// The logo and goal sprites are plain children, not menu items, and stay hidden until
		// recording starts.
		videoLogo = CCSprite.sprite("video_logo.png", true);
		videoLogo.setPosition(GameConfig.scaleX * 240, 690
				* GameConfig.scaleY);
		videoLogo.setVisible(false);
		addChild(videoLogo);

		videoGoal = CCSprite.sprite("video_goal.png", true);
		videoGoal.setPosition(GameConfig.scaleX * 240, 400
				* GameConfig.scaleY);
		videoGoal.setVisible(false);
		addChild(videoGoal);

		familyButton = ScaleButton.create(
				CCSprite.sprite("family.png", true), this, "ccsfamile");
		familyButton.setPosition(GameConfig.scaleX * 430, 610
				* GameConfig.scaleY);
		familyButton.setScale(0.8f);
		// The menu sits at the origin with anchor 0,0, so the buttons' own positions are
		// effectively screen positions.
		buttonMenu = CCMenu.menu(firstAction,
				videoButton, cameraButton, gameButton,
				likeButton, familyButton);
		buttonMenu.setAnchorPoint(0, 0);
		buttonMenu.setPosition(0, 0);
		addChild(buttonMenu);
	}

	/**
	 * Sent by a swipe to the right; sendPrevious plays action 16 for a swipe to the left.
	 */
	private void sendNext() {
		if (RobotController.getInstance().isIdleAction()) {
			ActionData actionData = ActionTable.getAction(15);
			RobotController.getInstance().play(actionData);
		}
	}

	private void sendPrevious() {
		if (RobotController.getInstance().isIdleAction()) {
			ActionData actionData = ActionTable.getAction(16);
			RobotController.getInstance().play(actionData);
		}
	}

	/*
	 * 开始或停止拍摄视频
	 */
	private void toggleVideo() {

		// Starting swaps in the video_02.png texture from the shared cache and pulses the logo
		// forever, fading to opacity 120 and back to 255 in 0.3 s each, one cycle every 0.6 s.
		if (videoState == VideoState.vediostop) {
			videoState = VideoState.vedioing;
			videoSprite.setTexture(textureCache
					.addImage("video_02.png"));
			videoLogo.setVisible(true);

			CCFadeTo toDim = CCFadeTo
					.action(0.3f, 120);
			CCFadeTo toFull = CCFadeTo
					.action(0.3f, 255);
			videoLogo.runAction(CCRepeatForever
					.action(CCSequence.actions(
									toDim, toFull)));

			videoGoal.setVisible(true);
			RobotController.getInstance().startRecordingVideo();
		} else {
			// Stopping ends the recording and pauses the robot before the GameLayer plays its
			// music and shows its menu, and background music is paused last.
			videoState = VideoState.vediostop;
			videoSprite.setTexture(textureCache
					.addImage("video_01.png"));
			videoLogo.setVisible(false);
			videoGoal.setVisible(false);
			RobotController.getInstance().stopRecordingVideo();
			RobotController.getInstance().pause();
			// Assumes getRunningScene() returns a GameLayer; any other type throws ClassCastException.
			GameLayer gameLayer = (GameLayer) CCDirector.sharedDirector().getRunningScene();
			gameLayer.playMusic();
			gameLayer.showMenuMode();

			SoundManager.getInstance().pauseBackgroundMusic();
		}
	}

	/**
	 * The menu takes touches independently of the layer, so its touch is switched off separately;
	 * show reverses all three steps.
	 */
	public void hide() {
		setIsTouchEnabled(false);
		setVisible(false);
		buttonMenu.setIsTouchEnabled(false);
	}

	public void show() {
		setIsTouchEnabled(true);
		setVisible(true);
		buttonMenu.setIsTouchEnabled(true);
	}

	/**
	 * Public entry to the same toggle the video button uses.
	 */
	public void triggerVideo() {
		toggleVideo();
	}

	/*
	 * 按下屏幕
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint touchLocation = CGPoint.ccp(event.getX(),
				event.getY());
		// The converted GL point serves both as the tap point and as the swipe origin.
		touchStart = CCDirector.sharedDirector()
				.convertToGL(touchLocation);
		handleTouchAt(touchStart);
		return true;

	}

	/*
	 * 放开屏幕
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		resetTouch();
		return true;
	}

	/*
	 * 划动屏幕
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint touch = CGPoint
				.ccp(event.getX(), event.getY());
		touch = CCDirector.sharedDirector().convertToGL(touch);

		// A swipe fires once x has moved more than 240 units from the start, e.g. start 100 and
		// now 350 gives 250 and plays the next action; touchStart is kept, so each further move
		// event asks again, and only an idle robot plays it.
		if (touchStart != null) {
			if (touch.x - touchStart.x > 240) {
				sendNext();
			} else if (touch.x - touchStart.x < -240) {
				sendPrevious();
			}
		}
		return true;
	}

	/* ------Callback----- */

	// 第一个动作
	public void ccsactionfirst(Object sender) {
		if (RobotController.getInstance().isIdleAction()) {
			ActionData actionData = ActionTable.getAction(2);
			RobotController.getInstance().play(actionData);
		}
	}

	public void ccscamrea(Object sender) {

		// Names the image of the current frame, e.g. frame 7 gives currentPath + "007.jpg", and
		// shows it in the dialog scene over BG.jpg.
		String currentPath = RobotController.getInstance().getCurrentPath();
		int currentFrame = RobotController.getInstance().getFrameNumber();
		String currentPicture = currentPath
				+ String.format("%03d.jpg", currentFrame);

		SceneManager.getInstance().showDialogScene(currentPicture, "BG.jpg");

	}

	public void ccsfamile(Object sender) {

		SceneManager.getInstance().switchScene(SceneManager.helpScene);

	}

	public void ccsgame(Object sender) {

		SceneManager.getInstance().switchScene(SceneManager.puzzleScene);
	}

	/*
	 * 弹出点赞对话框，提示用户点赞
	 */
	public void ccslike(Object sender) {
	   // The rating dialog is an Android dialog, so LikeTask runs on the UI thread; nothing
	   // happens when no activity is set.
	   if(CCDirector.sharedDirector().getActivity()!=null){
		   CCDirector.sharedDirector().getActivity().runOnUiThread(new LikeTask(this));
	   }
			
	}

	public void ccsvedio(Object sender) {
		
		toggleVideo();
		
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Registers a targeted delegate at priority -129 with swallowing off, so these touches
		// still reach other handlers.
		setIsTouchEnabled(true);
		/* 左右滑动要用到触摸事件，触摸优先级设为 -129 */
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this,
				-129, false);
	}

}
