package com.dalvedor;

// 播放录制视频的声音
class VideoPlayThread extends Thread {

	final RecordAndPlay player;

	VideoPlayThread(RecordAndPlay player) {
		this.player = player;
	}

	/**
	 * Writes the saved buffers to the AudioTrack in order while canplayVedio holds.
	 */
	public void run() {
		player.audioTrack.play();
		for (int i = 0; i < player.arrayPCMDataToSave.size() && player.canplayVedio; i++) {
			short[] data = (short[]) player.arrayPCMDataToSave.get(i);
			player.audioTrack.write(data, 0, data.length);
		}
		player.audioTrack.stop();
		player.canplayVedio = false;
	}
}
