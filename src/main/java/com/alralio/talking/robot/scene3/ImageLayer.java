package com.alralio.talking.robot.scene3;

import com.alralio.talking.robot.scene2.PhotoLayer;

import org.cocos2d.layers.CCScene;

/**
 * The photo scene: the picture at path over the background picture.
 */
public class ImageLayer extends CCScene {

	private ImageLayer(String path, String backgroundPic) {
		addChild(new PhotoLayer(path, backgroundPic));
	}

	public static ImageLayer create(String path, String backgroundPic) {
		return new ImageLayer(path, backgroundPic);
	}
}
