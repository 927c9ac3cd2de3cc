/*
 * Builds the ActionData for each numbered action from fixed values, with a fresh object and
 * trigger array on every call, and maps idle slots 0 to 2 onto actions 6 to 8. Categories are 16
 * for the prologue, 8 for one-shot actions, 1 for idles, 2 for listening and 4 for speaking; only
 * the prologue in case 1 has a non-zero block mask.
 */
package com.alralio.talking.robot.animation;

public class ActionTable {

	public static ActionData getAction(int id) {

		ActionData retVal = null;

		switch (id) {
		case 1:
			// Mask 8 makes RobotController refuse every category-8 action while this prologue
			// plays, since 8 & 8 is non-zero, while idles of category 1 still pass.
			retVal = new ActionData(1, "prologue/prologue_",
					"prologue/prologue_", 134, -1, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 16, 8,
					PlayMode.normal);
			break;
		case 2:
			retVal = new ActionData(2, "action1/action1_", "action1/action1_",
					68, -1, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 8, 0, PlayMode.normal);
			break;
		case 3:
			retVal = new ActionData(3, "action2/action2_", "action2/action2_",
					94, -1, new int[] { 1, 48, 0, 0, 0, 0, 0, 0 }, 8, 0, PlayMode.normal);
			break;
		case 4:
			retVal = new ActionData(4, "action3/action3_", "action3/action3_",
					57, -1, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 8, 0, PlayMode.normal);
			break;
		case 5:
			retVal = new ActionData(5, "action4/action4_", "action4/action4_",
					68, -1, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 8, 0, PlayMode.normal);
			break;
		case 6:
			// Idle actions switch to paths under car/ with their own frame counts when quality is
			// 2.
			retVal = new ActionData(6, "idle1/idle1_", "car/idle1/idle1_", 12,
					5, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 1, 0, PlayMode.normal);
			break;
		case 7:
			retVal = new ActionData(7, "idle2/idle2_", "car/idle2/idle2_", 7,5, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 1, 0, PlayMode.normal);
			break;
		case 8:
			// At quality 2 this idle has 0 frames, so in normal mode it ends on its first update.
			retVal = new ActionData(8, "idle3/idle3_", "car/idle3/idle3_", 15,0, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 },1, 0, PlayMode.normal);
			break;
		case 9:
			retVal = new ActionData(9, "belly/touchbelly_","car/belly/touchbelly_", 14, 16, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 8,0,PlayMode.normal);
			break;
		case 10:
			retVal = new ActionData(10, "feet/touchfeet1_","feet/touchfeet1_", 23, -1, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 8,0,PlayMode.normal);
			break;
		case 11:
			retVal = new ActionData(11, "feet2/touchfeet2_","feet2/touchfeet2_", 23, -1, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 8,0,PlayMode.normal);
			break;
		case 12:
			retVal = new ActionData(12, "head/touchhead_","car/head/touchhead_", 31, 12, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 8,0,PlayMode.normal);
			break;
		case 13:
			// Listening holds on its single frame in stay mode until another action replaces it.
			retVal = new ActionData(13, "listen/listen_", "listen/listen_", 1, -1, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 2,0,PlayMode.stay);
			break;
		case 14:
			// Speaking loops, and RobotController restarts it at frame 7 rather than 0.
			retVal = new ActionData(14, "speak/speak_", "speak/speak_", 11, -1, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 4,0,PlayMode.loop);
			break;
		case 15:
			retVal = new ActionData(15, "turnl/turnleft_","car/turnl/turnleft_", 21, 51, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 8,0,PlayMode.normal);
			break;
		case 16:
			retVal = new ActionData(16, "turnr/turnright_","car/turnr/turnright_", 16, 19, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 8,0,PlayMode.normal);
			break;
		case 17:
			retVal = new ActionData(17, "action5/action5_","action5/action5_", 41, -1, new int[] { 1, 0, 0, 0, 0, 0, 0, 0 }, 8,0,PlayMode.normal);
			break;
		case 18:
			retVal = new ActionData(18, "speakend/speakend_","speakend/speakend_", 3, -1, new int[] { -1, 0, 0, 0, 0, 0, 0, 0 }, 4,0,PlayMode.normal);
			break;
		// Unknown ids fall back to a prologue with id 1, 132 frames and no block mask.
		default:
			retVal = new ActionData(1, "prologue/prologue_",
					"prologue/prologue_", 132, -1, new int[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 16, 0,
					PlayMode.normal);
			break;
		}
		return retVal;
	}

	/**
	 * Slots 0, 1 and 2 give idles 6, 7 and 8; any other value also gives 8.
	 */
	public static ActionData getIdleAction(int n) {
		ActionData retVal = null;
		switch (n) {
		case 0:
			retVal = getAction(6);
			break;
		case 1:
			retVal = getAction(7);
			break;
		case 2:
			retVal = getAction(8);
			break;
		default:
			retVal = getAction(8);
			break;
		}
		return retVal;
	}
}
