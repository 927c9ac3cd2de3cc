package com.alralio.talking.robot.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time as music.
 */
public class MusicPlayer {
	private static MusicPlayer instance;
	private MediaPlayer player;

	public static MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}

	public void play(Context context, int resId, boolean loop) {
		stop();
		// create returns null when the sound can't be prepared.
		player = MediaPlayer.create(context, resId);
		if (player != null) {
			player.setLooping(loop);
			player.start();
		}
	}

	public void pause() {
		if (player != null && player.isPlaying())
			player.pause();
	}

	/** Releases the sound, so a later resume has nothing to play. */
	public void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public void resume() {
		if (player != null && !player.isPlaying())
			player.start();
	}
}
