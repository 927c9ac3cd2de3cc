/*
 * Builds the screen as a frame holding the engine's GL view under a hidden banner placeholder,
 * gives the view to the shared director, readies preferences and sounds, then switches
 * SceneManager to the robot scene. Scenes steer ads through local broadcasts: one action shows the
 * interstitial, the other carries string extras that show, hide and move the banner. The back key
 * is always consumed. The activity closes only when SceneManager's handleBack returns true.
 */
package com.alralio.talking.robot.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alralio.talking.robot.manager.PrefsManager;
import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.manager.SoundManager;
import com.alralio.talking.robot.util.GameConfig;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * Starts the app: the engine's view and director, the preferences, the sounds and the robot
 * screen. The ad broadcasts of SceneManager show, hide and place a banner placeholder.
 */
public class MainActivity extends Activity {
	/**
	 * Set by showProgress on the UI thread. It stays null until the first call, which is why
	 * hideProgress checks it.
	 */
	private ProgressDialog progress;
	private TextView banner;
	private final InterstitialAd interstitial = new InterstitialAd();

	private final BroadcastReceiver adReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The interstitial action returns early. Any other action that passes the filter is
			// treated as a banner update.
			if ("com.alralio.talking.robot.interstitial".equals(intent.getAction())) {
				interstitial.show();
				return;
			}
			// Both extras are strings: isShow "1" or "0", gravity "0" for the top, else the bottom.
			banner.setVisibility("1".equals(intent.getStringExtra("isShow")) ? View.VISIBLE : View.GONE);
			// The cast holds because the banner was added with FrameLayout params. Example: isShow
			// "1" with gravity "0" gives a visible banner at top centre.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
			params.gravity = Gravity.CENTER_HORIZONTAL
					| ("0".equals(intent.getStringExtra("gravity")) ? Gravity.TOP : Gravity.BOTTOM);
			banner.setLayoutParams(params);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		FrameLayout root = new FrameLayout(this);
		root.addView(view);
		banner = new TextView(this);
		banner.setText("Ad");
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.YELLOW);
		banner.setVisibility(View.GONE);
		// Added after the GL view so it is drawn above it. RobotScreenTest reaches it as child 1
		// of this frame.
		root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
		setContentView(root);
		CCDirector.sharedDirector().attachInView(view);

		IntentFilter filter = new IntentFilter("com.alralio.talking.robot.ads");
		filter.addAction("com.alralio.talking.robot.interstitial");
		// Registered before the first scene switch, so the ad broadcast sent at startup is
		// received. Not exported, so only this app's broadcasts arrive.
		registerReceiver(adReceiver, filter, RECEIVER_NOT_EXPORTED);

		PrefsManager.getInstance().init(this);
		SoundManager.getInstance().loadSounds(this);
		SceneManager.getInstance().switchScene(SceneManager.menuScene);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(adReceiver);
		super.onDestroy();
	}

	/** The robot screen closes the app; every other scene goes back through SceneManager. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (SceneManager.getInstance().handleBack())
				finish();
			// Back is reported handled in both cases, so the system never closes the activity by
			// itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showProgress() {
		// runOnUiThread lets any thread call these helpers. A show and a hide posted in that order
		// run in that order.
		runOnUiThread(() -> progress = ProgressDialog.show(this, null, "Saving the video..."));
	}

	public void hideProgress() {
		runOnUiThread(() -> {
			if (progress != null)
				progress.dismiss();
		});
	}

	public void showSaveToast() {
		runOnUiThread(() -> Toast.makeText(this, "video saved:" + GameConfig.videoDir,
				Toast.LENGTH_LONG).show());
	}
}
