package com.alralio.talking.robot.util;

import android.os.Environment;

public class GameConfig {

	/**
	 * 720/480 and 1280/800: the layouts in scene2/ are written for 480x800 and scaled by these to
	 * the 720x1280 design size.
	 */
	public static final float scaleX = 1.5f;
	public static final float scaleY = 1.6f;

	/**
	 * 1 plays the robot's frames and sounds, 2 the car's; the first action switches between them.
	 */
	public static int quality = 1;

	/** Where videos are saved; it ends in "/". */
	public static String videoDir = Environment.getExternalStorageDirectory().getPath()
			+ "/TalkingRobot/";

	public static final String marketUrl = "market://details?id=com.alralio.talking.robot";
}
