/*
 * Captures microphone audio as 44100 Hz mono 16-bit PCM and hands it to a RecordPlayThread, which
 * either stores chunks for a WAV file or buffers a heard utterance and plays it back through
 * STInterface and an AudioTrack. The constructor builds the audio objects and configures
 * STInterface only when the AudioRecord initialises; otherwise audioTrack, soundtouch and
 * arrayPCMDataToSave stay null. startRecord and starVedio start the thread if it is not running,
 * then raise their own flag. StopRecord and stopVedio lower only their own flag, unless the other
 * is already off, in which case stopRecordAnVedio ends the thread's loop.
 */
package com.dalvedor;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordAndPlay {
	public enum RPState {
		Play, Record, NonePlayOrRec
	}

	/** Told when speech is heard and when its playback starts and stops. */
	public interface RPListener {
		void RP_OnError();

		void RP_OnStartPlay();

		void RP_OnStartRecord();

		void RP_OnStopPlay();

		void RP_OnStopRecord();
	}

	/**
	 * One rate is shared by both buffer-size queries, the AudioRecord, the AudioTrack and
	 * setSampleRate, so recording and playback run at the same speed.
	 */
	static final int frequency = 44100;
	static final int channelConfiguration_Record = AudioFormat.CHANNEL_IN_MONO;
	static final int channelConfiguration_Track = AudioFormat.CHANNEL_OUT_MONO;
	static final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Peak sample level above which a read buffer counts as speech, on the 16-bit scale up to
	 * 32767.
	 */
	final int SpeakTag = 4000;
	/**
	 * Lower peak level for saving: quieter chunks are saved as zeros.
	 */
	final int vedioTag = 2500;
	private final Object obj = new Object();

	/** 音频采样率 */
	private static final int[] SAMPLE_RATES = {44100, 22050, 11025, 8000};
	AudioRecord audioRecord;
	AudioTrack audioTrack;
	public STInterface soundtouch;
	boolean isReadyRecord; // 准备播放
	boolean canRecording; // 录音
	boolean canplayVedio; // 准备播放视频
	boolean canToSave; // 录制视频
	boolean isSpeaking; // 是否处在讲话状态中
	boolean islistening; // 监听中
	/**
	 * Replaced by a new array before every read, so buffers already kept in mReadData are never
	 * overwritten.
	 */
	short[] bufferRead;
	private int bufferReadResult_lis;
	int recBufSize; // 录音时的缓冲
	int playBufSize; // 播放时的缓冲
	int maxSampleValue = 0;
	/**
	 * Count of samples (shorts) across all arrays in arrayPCMDataToSave.
	 */
	int PCMSize = 0;
	ArrayList arrayPCMDataToSave;
	RPListener mListener = null;
	/**
	 * short[] buffers of the current utterance. It is synchronized because startRecord clears it
	 * on the caller's thread while RecordPlayThread adds to it.
	 */
	List mReadData;
	/**
	 * Counts buffers skipped before speech detection begins, up to 10, reset after each playback.
	 */
	int timeCount = 0;
	/**
	 * -1 means no loud buffer has been heard since the last reset.
	 */
	long dtStopSpeek; // 最近一次检测到说话的时间

	public RecordAndPlay(RPListener listener) {
		mReadData = Collections.synchronizedList(new ArrayList());
		mListener = listener;
		// 获取缓冲区大小
		recBufSize = AudioRecord.getMinBufferSize(frequency, channelConfiguration_Record, audioEncoding);
		playBufSize = AudioTrack.getMinBufferSize(frequency, channelConfiguration_Track, audioEncoding);

		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				frequency, channelConfiguration_Record, audioEncoding,
				recBufSize);
		// On failure nothing else is built, which is why the clear methods check
		// arrayPCMDataToSave for null.
		if (AudioRecord.STATE_INITIALIZED != audioRecord.getState()) {
			Log.d("Error", "new AudioRecod");
		} else {
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency,
					channelConfiguration_Track, audioEncoding, playBufSize,
					AudioTrack.MODE_STREAM);
			soundtouch = new STInterface();
			soundtouch.createSoundTouch();
			soundtouch.getVersion();
			soundtouch.setChannels(1);
			soundtouch.setSampleRate(frequency);
			soundtouch.setRateChange(0.00f);
			soundtouch.setTempoChange(0.0f);
			soundtouch.setPitchSemiTones(-10.0f);
			soundtouch.setSettingAAFILTER(0);
			soundtouch.setSettingQUICKSEEK(0);
			soundtouch.setSettingSpeech(1);
			arrayPCMDataToSave = new ArrayList();
			initStatus();// 线程没有开始
			initPlayThread();
		}
	}

	// 预先向 soundtouch 送入空缓冲
	private void initPlayThread() {
		// Ten passes, each with a fresh all-zero buffer of recBufSize samples.
		int t = 0;
		while (t < 10) {
			bufferRead = new short[recBufSize];
			soundtouch.process(bufferRead, recBufSize);
			t++;
		}
	}

	private void initStatus() {
		isReadyRecord = false; // 准备播放
		canRecording = false;// 录音
		canToSave = false; // 准备保存录音和录制视频，传递PCM数据
		canplayVedio = false; // 准备播放音频
		isSpeaking = false;
		islistening = false;
	}

	/**
	 * Each call starts another thread, so callers check isRunning first to keep one reader on the
	 * AudioRecord.
	 */
	public void ReadyRecordAndPlay() {
		isReadyRecord = true;// 设置循环
		new RecordPlayThread(this).start();// 播放线程开启
	}

	public void SaveAudioFile(final String path,float volume) throws IOException {
		// The WAV header takes a byte count, e.g. 1024 samples are 2048 bytes.
		WavIO wio = new WavIO(path);
		wio.save(path, arrayPCMDataToSave,  PCMSize * 2, volume);
	}

	/**
	 * When saving is off, the whole loop stops. Otherwise only speech detection stops and saving
	 * goes on.
	 */
	public void StopRecord() {
		if (!isCanToSave())
			stopRecordAnVedio();
		setCanRecording(false);
	}

	public void canListen() {
		canRecording = true;
	}

	public void canSave() {
		canToSave = true;
	}

	public void clearRecordData() {
		if (arrayPCMDataToSave != null)
			arrayPCMDataToSave.clear();
		PCMSize = 0;
	}

	public void clearVedioData() {
		if (arrayPCMDataToSave != null)
			arrayPCMDataToSave.clear();
		PCMSize = 0;
	}

	public void endListen() {
		islistening = false;
	}

	public void endSpeak() {
		isSpeaking = false;
	}

	// 录音播放状态
	public RPState getCurState() {
		// Written by RecordPlayThread as detection and playback proceed.
		return curState;
	}

	public boolean isCanRecording() {
		return canRecording;
	}

	public boolean isCanToSave() {
		return canToSave;
	}

	/**
	 * The thread clears isReadyRecord itself after a failed read or any Throwable, so this can
	 * turn false without a stop call.
	 */
	public boolean isRunning() {
		return isReadyRecord;
	}

	public boolean isSpeaking() {
		return isSpeaking;
	}

	public boolean islistening() {
		return islistening;
	}

	public void playVedioSound() {
		canplayVedio = true;
		// 播放音频线程
		new VideoPlayThread(this).start();
	}

	public void setCanRecording(boolean canRecording) {
		this.canRecording = canRecording;
	}

	public void setCanToSave(boolean canToSave) {
		this.canToSave = canToSave;
	}

	public void setCanplayVedio(boolean canplayVedio) {
		this.canplayVedio = canplayVedio;
	}

	/**
	 * Saved data is cleared on every start, so each WAV covers one starVedio–stopVedio span.
	 */
	public void starVedio() {
		if (!isRunning())
			ReadyRecordAndPlay();
		setCanToSave(true);
		if (arrayPCMDataToSave != null)
			arrayPCMDataToSave.clear();
		PCMSize = 0;
	}

	public void startListen() {
		islistening = true;
	}

	public void startRecord() {
		if (!isRunning())
			ReadyRecordAndPlay();
		setCanRecording(true);

		// Resetting to -1 makes the thread ignore quiet buffers until the first loud one of the
		// new recording.
		dtStopSpeek = -1;
		mReadData.clear();
	}

	public void startSpeak() {
		isSpeaking = true;
	}

	public void stopRecordAnVedio() {
		isReadyRecord = false;
		canRecording = false;
		canToSave = false;
	}

	public void stopVedio() {
		// Mirrors StopRecord: the loop ends only when detection is off as well.
		if (!isCanRecording())
			stopRecordAnVedio();
		setCanToSave(false);
	}

	/** 录音播放状态 */
	RPState curState = RPState.NonePlayOrRec;
}
