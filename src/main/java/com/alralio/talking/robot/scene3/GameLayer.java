package com.alralio.talking.robot.scene3;

import com.alralio.talking.robot.manager.SoundManager;
import com.alralio.talking.robot.scene2.ActionLayer;
import com.alralio.talking.robot.scene2.BackgroundLayer;
import com.alralio.talking.robot.scene2.PrologueLayer;
import com.alralio.talking.robot.scene2.StoneLayer;
import com.alralio.talking.robot.scene2.VideoShareLayer;

import org.cocos2d.layers.CCScene;

/**
 * The robot screen. The video share layer stays hidden until a recording is stopped.
 */
public class GameLayer extends CCScene {
	private ActionLayer actionLayer;
	private VideoShareLayer videoShareLayer;

	private GameLayer() {
		addChild(new BackgroundLayer());
		addChild(new PrologueLayer());
		addChild(new StoneLayer());
		actionLayer = new ActionLayer();
		addChild(actionLayer);
		videoShareLayer = new VideoShareLayer();
		addChild(videoShareLayer);
		setVideoShareVisible(false);
	}

	public static GameLayer create() {
		return new GameLayer();
	}

	private void setVideoShareVisible(boolean visible) {
		videoShareLayer.setVisible(visible);
		videoShareLayer.buttonMenu.setIsTouchEnabled(visible);
	}

	/** The video menu (play, share, save, close) over the robot. */
	public void showMenuMode() {
		actionLayer.hide();
		setVideoShareVisible(true);
	}

	/** The action buttons, while recording or playing a video. */
	public void showRecordingMode() {
		actionLayer.show();
		setVideoShareVisible(false);
	}

	public void playMusic() {
		SoundManager.getInstance().resumeBackgroundMusic();
	}

	public void pauseMusic() {
		SoundManager.getInstance().pauseBackgroundMusic();
	}

	public void resumeMusic() {
		SoundManager.getInstance().resumeBackgroundMusic();
	}
}
