/*
 * Runnable that shows a long toast with "video saved:" followed by GameConfig.videoDir, using the
 * activity passed to its constructor. VideoShareLayer posts it to the UI thread when save is
 * pressed after the video was already saved.
 */
package com.alralio.talking.robot.scene2;

import android.widget.Toast;

import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.main.MainActivity;

class VideoSavedToast implements Runnable {


	final VideoShareLayer owner;
	
	private final MainActivity activity;

	VideoSavedToast(final VideoShareLayer owner, final MainActivity activity) {

        this.owner = owner;
		this.activity = activity;
	}

    @Override
    public void run() {
        Toast toast = Toast.makeText(activity,
                "video saved:"+GameConfig.videoDir, Toast.LENGTH_LONG);
        toast.show();
    }
}
