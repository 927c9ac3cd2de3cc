/*
 * Describes one animation action: a frame-file path prefix, a frame count, the frames that trigger
 * its sound, a category, a mask of categories it refuses while playing, and a play mode. A second
 * path and count are kept and returned in their place whenever GameConfig.quality is 2, so the
 * same object yields different frames as that global changes.
 */
package com.alralio.talking.robot.animation;

import com.alralio.talking.robot.util.GameConfig;

public class ActionData {

	private String path;
	private String altPath;
	private int frameCount;
	private int altFrameCount;
	private int[] frameIndices;
	private int actionId;
	private int category;
	private int blockMask;
	private PlayMode mode;

	public ActionData(int id, String path, String altPath, int frameCount,
			int altFrameCount, int[] frameIndices, int category, int blockMask,
			PlayMode mode) {
		this.actionId = id;
		this.path = path;
		if (altPath == "")
			this.altPath = path;
		else
			this.altPath = altPath;
		this.frameCount = frameCount;
		// -1 means quality 2 reuses the normal frame count.
		if (altFrameCount == -1)
			this.altFrameCount = frameCount;
		else
			this.altFrameCount = altFrameCount;
		this.frameIndices = frameIndices;
		this.category = category;
		this.blockMask = blockMask;
		this.mode = mode;
	}

	public String getPath() {
		return GameConfig.quality == 2 ? altPath : path;
	}

	public int getFrameCount() {
		return GameConfig.quality == 2 ? altFrameCount : frameCount;
	}

	public int getCategory() {
		return category;
	}

	public int getBlockMask() {
		return blockMask;
	}

	public PlayMode getMode() {
		return mode;
	}

	public int getId() {
		return actionId;
	}

	public int[] getFrameIndices() {
		int[] retVal = null;
		// Action 2 at quality 1 gets a new eight-slot array whose first trigger is two below the
		// frame count, e.g. 68 frames gives 66, which is the first value checked when playing
		// backward from frame 68.
		if (actionId == 2 && GameConfig.quality == 1) {
			retVal = new int[8];
			retVal[0] = getFrameCount() - 2;
		} else
			retVal = frameIndices;
		return retVal;
	}
}
