/*
 * Runs the capture loop for one RecordAndPlay, reading and writing its fields directly. Each read
 * buffer is peak-measured, then appended to the save list when canToSave is set and isSpeaking is
 * not. When canRecording is set, loud buffers plus up to 500 ms of trailing quiet form an
 * utterance. Once quiet lasts longer, listening has ended and isSpeaking is set, the utterance is
 * played through soundtouch and audioTrack. The loop exits when isReadyRecord turns false.
 */
package com.dalvedor;

import android.util.Log;

// 录音并播放
class RecordPlayThread extends Thread{
	
	final RecordAndPlay player;
	RecordPlayThread(RecordAndPlay player){
		this.player = player;
	}
	
	public void run() {
		try {
			player.audioRecord.startRecording();// 开始录音
			while (player.isReadyRecord) {// 循环读取数据
				// With neither flag set, the loop repeats without reading.
				if((player.canToSave || player.canRecording)){ 
					player.bufferRead = new short[player.recBufSize];
					int bufferReadResult = 0;
					try {
						bufferReadResult = player.audioRecord.read(player.bufferRead, 0, player.recBufSize);
						// A zero or negative result ends the loop, and the next startRecord starts it anew.
						if(bufferReadResult <= 0){
							Log.e("RecordAndPlayThread", "Exception");
							player.isReadyRecord = false;
							break;
						}
					} catch (Exception e) { 
						Log.e("RecordAndPlayThread", "Exception");
					}
					// Only even indices and positive values are checked: {100, -5000, 300, 9000}
					// gives a peak of 300.
					player.maxSampleValue = 0;
					for (int i = 0; i < player.bufferRead.length / 2; i++) {
						short result = player.bufferRead[i * 2];
						if (result > player.maxSampleValue) {
							player.maxSampleValue = result;
						}
					}

					// 录制视频插入音频数据
					if (player.canToSave && !player.isSpeaking) {
						// Quiet chunks keep their length as zeros, so 1024 quiet samples add 1024
						// zeros and PCMSize grows by 1024, keeping the saved timeline continuous.
						if (player.maxSampleValue > player.vedioTag) {
							if(player.canRecording)
								player.soundtouch.process(player.bufferRead, bufferReadResult);

							short[] cache = new short[bufferReadResult];
							System.arraycopy(player.bufferRead, 0, cache, 0, bufferReadResult);
							player.arrayPCMDataToSave.add(cache);
							player.PCMSize += bufferReadResult;
						} else {
							short[] cache = new short[bufferReadResult];
							player.arrayPCMDataToSave.add(cache);
							player.PCMSize += bufferReadResult;
						}
					}

					if (player.canRecording) {
						// The first ten buffers after a start or a playback are skipped before
						// detection.
						if (player.timeCount < 10) {
							player.timeCount++;
							continue;
						}

						if (player.maxSampleValue > player.SpeakTag) {
							// Set on every loud buffer. Playback later waits until endListen
							// clears it.
							player.startListen();

							if (player.mReadData.size() == 0) {
								player.curState = RecordAndPlay.RPState.Record;
								if (player.mListener != null)
									player.mListener.RP_OnStartRecord();

								player.mReadData.add(player.bufferRead);
							} else {
								player.mReadData.add(player.bufferRead);
							}

							player.dtStopSpeek = System.currentTimeMillis();
							continue;

						} else {
							if (player.dtStopSpeek == -1) {
								continue;
							}
							long dtDelta = System.currentTimeMillis()
									- player.dtStopSpeek;

							// Quiet within 500 ms of the last loud buffer is kept: loud at 1000
							// and quiet at 1300 gives 300, which is kept; quiet at 1600 gives 600
							// and falls through.
							if (dtDelta < 500) {
								player.mReadData.add(player.bufferRead);
								continue;
							}
						}

						if (player.islistening)
							continue;
						player.curState = RecordAndPlay.RPState.Play;
						if (player.mListener != null)
							player.mListener.RP_OnStartPlay();
						player.audioTrack.play();
						// Playback stops early once isSpeaking turns false. It plays a copy, as startRecord
						// may clear the list from another thread meanwhile.
						Object[] heard = player.mReadData.toArray();
						for (int i = 0; i <heard.length&& player.isSpeaking; i++) {
							short[] dd= (short[])heard[i] ;
							// Every stored buffer is processed and written with the current read's
							// length, not its own.
							player.soundtouch.process(dd, bufferReadResult);
							try {
								player.audioTrack.write(dd, 0, bufferReadResult);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						player.audioTrack.flush();
						player.audioTrack.stop();

						// This reset means the next utterance needs a fresh loud buffer after ten
						// skipped buffers.
						player.dtStopSpeek = -1; 
						player.timeCount = 0;
						player.mReadData.clear();

						player.curState = RecordAndPlay.RPState.NonePlayOrRec;
						if (player.mListener != null)
							player.mListener.RP_OnStopPlay();
					}
				}

			}// end of while()

			player.audioTrack.stop();
			player.audioRecord.stop();
		}catch (Throwable t) {
			// Marking the loop as not running lets startRecord or starVedio start a new thread.
			player.isReadyRecord = false;
			Log.d(t.getMessage(), "W―Throwable");
			Log.i("LW", "Throw a new error" + t.getMessage());
		}
	}
}
