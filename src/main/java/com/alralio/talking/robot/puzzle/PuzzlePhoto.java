/*
 * Wraps a scene.PuzzleLayer built from the given bitmap in a scene of its own, reached through the
 * static create factory.
 */
package com.alralio.talking.robot.puzzle;

import android.graphics.Bitmap;

import org.cocos2d.layers.CCScene;



/*
 * 拼图layer
 * */
public class PuzzlePhoto extends CCScene {

	private PuzzlePhoto(Bitmap map) {

		addChild(new com.alralio.talking.robot.scene.PuzzleLayer(map));

	}

	public static PuzzlePhoto create(Bitmap map) {
		return new PuzzlePhoto(map);
	}

}
