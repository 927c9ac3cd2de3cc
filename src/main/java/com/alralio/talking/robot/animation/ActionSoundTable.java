/*
 * Maps an action id and the index of its current trigger frame to a sound code, giving -5 when
 * nothing should play. Only step 0 produces a code, and ids 9, 12, 15 and 16 choose between two
 * codes by GameConfig.quality.
 */
package com.alralio.talking.robot.animation;

import com.alralio.talking.robot.util.GameConfig;

public class ActionSoundTable {

	public static int getSoundCode(int actionId, int frameStep) {
		// Any negative result is skipped by RobotController.advanceSound.
		int retVal = -5;
		switch (actionId) {
		case 1:
			if (frameStep == 0)
				retVal = 9;
			break;
		case 2:
			if ((frameStep == 0 && GameConfig.quality == 2)
					|| (frameStep == 0 && GameConfig.quality == 1)) {
				retVal = 0;
			}
			break;
		case 3:
			if (frameStep == 0) {
				retVal = 5;
			}
			break;
		case 4:
			if (frameStep == 0) {
				retVal = 17;
			}
			break;
		case 5:
			if (frameStep == 0) {
				retVal = 23;
			}
			break;
		case 9:
			if (frameStep == 0)
				retVal = GameConfig.quality == 1 ? 10 : 41;
			break;
		case 12:
			if (frameStep == 0)
				retVal = GameConfig.quality == 1 ? 13 : 42;
			break;
		case 15:
			if (frameStep == 0)
				retVal = GameConfig.quality == 1 ? 14 : 44;
			break;
		case 16:
			if (frameStep == 0)
				retVal = GameConfig.quality == 1 ? 15 : 43;
			break;
		default:
			break;
		}
		return retVal;
	}
}
