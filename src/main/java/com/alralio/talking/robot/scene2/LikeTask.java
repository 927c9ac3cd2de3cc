/*
 * Posted to the UI thread by ActionLayer.ccslike; it opens the rating dialog on the director's
 * activity and then stops background music through SoundManager.
 */
package com.alralio.talking.robot.scene2;

import com.alralio.talking.robot.main.RateDialog;
import com.alralio.talking.robot.manager.SoundManager;

import org.cocos2d.nodes.CCDirector;

class LikeTask implements Runnable{
	final ActionLayer owner;
	LikeTask(ActionLayer owner){
		this.owner=owner;
	}
	public void run() {
		new RateDialog(CCDirector.sharedDirector().getActivity())
			.show();
		SoundManager.getInstance().stopBackgroundMusic();
	}
}
