/*
 * The two states of ActionLayer's video button: vedioing while recording, vediostop otherwise.
 */
package com.alralio.talking.robot.scene2;

/*
 * 视频拍摄状态
 * */
public enum VideoState {
	vedioing, vediostop
};
