/*
 * Base layer giving subclasses such as ActionLayer the shared cocos2d texture cache for swapping
 * sprite textures.
 */
package com.alralio.talking.robot.scene2;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCTextureCache;

public class SoundLayer extends CCLayer {
	protected CCTextureCache textureCache = CCTextureCache.sharedTextureCache();

	public SoundLayer() {
		super();

	}

}
