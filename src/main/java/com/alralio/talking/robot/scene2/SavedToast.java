/*
 * Runnable that shows a long toast confirming a save on the owning PhotoLayer's activity, posted
 * to the UI thread by ccsSave.
 */
package com.alralio.talking.robot.scene2;

import android.widget.Toast;

class SavedToast implements Runnable {
	final PhotoLayer owner;

	SavedToast(PhotoLayer owner) {
		this.owner = owner;
	}

	public void run() {
		Toast.makeText(owner.activity, "Already saved to the photo album",
				Toast.LENGTH_LONG).show();
	}
}
