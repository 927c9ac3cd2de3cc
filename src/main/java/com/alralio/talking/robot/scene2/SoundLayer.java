package com.alralio.talking.robot.scene2;

import org.cocos2d.d.a_2;
import org.cocos2d.f.l;

public class SoundLayer extends a_2 {
	/**
	 * Shared with subclasses. ActionLayer calls it when it swaps the video button image.
	 */
	protected l soundEngine = l.a();

	public SoundLayer() {
		super();

	}

}
