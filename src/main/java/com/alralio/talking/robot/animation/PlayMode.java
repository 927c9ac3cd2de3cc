package com.alralio.talking.robot.animation;

/**
 * Enumeration for different play modes.
 */
public enum PlayMode {
	/**
	 * normal runs once and then picks an idle, stay holds on the last frame, and loop wraps
	 * around.
	 */
	normal, stay, loop
}
