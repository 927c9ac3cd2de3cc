/*
 * Plays the robot's animation by swapping one sprite's texture frame by frame. The constructor
 * starts action 1 on the shared RobotController, and while the layer is on stage ccsUpdata runs
 * every 0.08 s, first showing the next frame name from the controller and then advancing the
 * controller by the elapsed delta. onExit stops those updates and clears the controller's
 * recording.
 */
package com.alralio.talking.robot.scene2;

import com.alralio.talking.robot.animation.ActionData;
import com.alralio.talking.robot.animation.ActionTable;
import com.alralio.talking.robot.animation.AnimatedSprite;
import com.alralio.talking.robot.animation.RobotController;

import org.cocos2d.layers.CCLayer;

/**
 * 控制场景layer
 * 
 */
public class PrologueLayer extends CCLayer {

	private RobotController gameManager;

	private AnimatedSprite prologueSprite;

	long lastTime;

	public PrologueLayer() {
		initManager();
		initPrologue();

	}

	/*
	 * 剧情的动作数据加载
	 */
	private void initManager() {
		gameManager = RobotController.getInstance();
		ActionData actionData = ActionTable.getAction(1);
		gameManager.play(actionData);

	}

	private void initPrologue() {

		prologueSprite = AnimatedSprite.create("prologue/prologue_000.jpg");
		this.addChild(prologueSprite, -1);
		// Drawn at z -1, behind every other child, and doubled in size.
		prologueSprite.setScale(2.0f);

	}

	private void updateFrame() {

		String nextRecordFrame = gameManager.nextRecordFrame();
		prologueSprite.changeTexture(nextRecordFrame);
	}

	public void ccsUpdata(float delta) {

		lastTime = System.currentTimeMillis();
		// 更新场景的主要函数

		updateFrame();
		gameManager.update(delta);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		schedule("ccsUpdata", 0.08f);

		lastTime = System.currentTimeMillis();

	}

	@Override
	public void onExit() {

		super.onExit();
		unschedule("ccsUpdata");
		gameManager.clearRecording();

	}

}
