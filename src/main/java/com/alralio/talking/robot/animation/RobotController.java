/*
 * Holds the single animation state machine for the robot: play switches to a new action unless the
 * current one blocks its category, and update, called with each frame's time step, advances the
 * frame number by play mode, fires sounds at listed frames and, once a one-shot action ends, picks
 * a random idle. RecordAndPlay callbacks move it between listening, speaking and speech-end
 * actions. While video recording is on, each update appends an image name to a list that playback
 * replays and saveVideo turns into JPEG frames joined with the recorded audio.
 */
package com.alralio.talking.robot.animation;

import android.graphics.Bitmap;
import android.util.Log;

import com.ffmpeg.FFMPEGInterface;
import com.dalvedor.RecordAndPlay;
import com.dalvedor.RecordAndPlay.RPListener;
import com.alralio.talking.robot.manager.PrefsManager;
import com.alralio.talking.robot.manager.SoundManager;
import com.alralio.talking.robot.scene3.GameLayer;
import com.alralio.talking.robot.util.FileUtils;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.scene2.PhotoLayer;

import org.cocos2d.nodes.CCDirector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class RobotController implements RPListener {

	private static RobotController instance;

	/**
	 * Last sound started; isBlocked stops it whenever play is next called with an action already
	 * set.
	 */
	private int soundCode;
	private int maxFrame;
	private int frameNumber;
	private int frameStep;
	private int[] frameSequence;
	private ActionData currentAction;
	private String currentPath;
	private boolean paused;
	private int actionId;
	private float elapsed;
	private boolean recording;
	private int recordedCount;
	/**
	 * Image names captured while recording, one per update; recordedCount fixes how many are used.
	 */
	private ArrayList recordedFrames;
	private int playbackIndex;
	private int lastChoice = 0;
	private int textIndex;
	private int idleTicks = 0;
	private Random random;
	private boolean playingBack;
	private PlayMode mode;
	public RecordAndPlay recorder;

	private RobotController() {
		recorder = new RecordAndPlay(this);
		random = new Random();
		resetFields();
		initArrays();
		resetFrames();
	}

	public static RobotController getInstance() {
		if (instance == null) {
			instance = new RobotController();
		}
		return instance;
	}

	/**
	 * Idles start the recorder, actions 2 to 5 end any speech and stop it, listening (13) leaves
	 * it running, and every other action stops it.
	 */
	private void applySideEffects(int targetId) {
		switch (targetId) {
		case 6:
		case 7:
		case 8:
			startRecord();
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			if (recorder.isSpeaking())
				recorder.endSpeak();
			stopRecord();
			break;
		// listening leaves the recorder running
		case 13:
			break;
		default:
			stopRecord();
			break;
		}
	}

	private void recordFrame(float dt) {

		if (recording) {
			// nextRecordFrame runs first, so its playback step happens even when the entry is then
			// replaced by a speak image or dropped during speaking.
			String entry = nextRecordFrame();
			if (actionId == 13) {
				entry = nextSpeakImage();
			} else if (actionId == 14) {
				return;
			}
			recordedFrames.add(entry);
			elapsed += dt;
			// Past 15 recorded seconds, every further update asks the running GameLayer to resume
			// its music.
			if (elapsed > 15f) {
				((GameLayer)CCDirector.sharedDirector().getRunningScene()).resumeMusic();
			}
		}
	}

	private void switchAction(ActionData next) {
		// resetFrames runs before the swap, so it clears the outgoing action's trigger array, not
		// the new one.
		resetFrames();
		currentAction = next;
		actionId = currentAction.getId();
		mode = currentAction.getMode();
		currentPath = currentAction.getPath();
		maxFrame = currentAction.getFrameCount();
		frameSequence = currentAction.getFrameIndices();
	}

	private boolean isBlocked(ActionData next) {
		boolean retVal = false;
		if (currentAction != null) {
			SoundManager.getInstance().stopSound(soundCode);
			SoundManager.getInstance().pauseBackgroundMusic();
			// Sound and music stop even when the answer is blocked; prologue mask 8 against
			// category 8 gives 8, blocked, but against an idle's 1 gives 0.
			retVal = (currentAction.getBlockMask() & next.getCategory()) > 0;
		}
		return retVal;
	}

	private void resetFields() {
		recordedFrames = new ArrayList();
		recording = false;
		playingBack = false;
		textIndex = 0;
		elapsed = 0f;
		playbackIndex = 0;
		recordedCount = 0;
	}

	private void initArrays() {
		// Placeholder so the first resetFrames has an array to clear.
		frameSequence = new int[3];
		soundCode = 9;
	}

	private void resetFrames() {
		{
			// Writes -1 in place into whatever array is held, which for an action is that
			// ActionData's own array, built afresh by ActionTable on each call.
			final int len = frameSequence.length;
			for (int i = 0; i < len; i++) {
				frameSequence[i] = -1;
			}
			frameStep = 0;
			frameNumber = 0;
			paused = false;
		}
	}

	private String nextSpeakImage() {
		// Cycles 1 to 30 then 0: after 30 the next call gives speak_000.jpg.
		textIndex++;
		if (textIndex > 30)
			textIndex = 0;
		String localPath = "speak/speak_";
		String entry = localPath + String.format("%03d.jpg", textIndex);
		return entry;
	}

	private void advanceSound() {
		// A trigger fires when the frame just reached, minus one, equals the watched entry;
		// frameStep never passes the last index, so entries are only matched in order.
		if (frameNumber - 1 == frameSequence[frameStep]) {
			soundCode = ActionSoundTable.getSoundCode(actionId, frameStep);
			if (frameStep < frameSequence.length - 1) {
				frameStep++;
			}
			if (soundCode >= 0) {
				// Code 9 is started through playLoopingSound; other codes go through playSound.
				if (soundCode == 9) {
					SoundManager.getInstance().playLoopingSound(soundCode,false);
				} else
					SoundManager.getInstance().playSound(soundCode);
			}
		}
	}

	private void chooseNextIdle() {
		idleTicks++;
		int n = lastChoice;
		// Idle 1 chosen with the counter at 1 sees 2 on the next call and repeats once; otherwise
		// a random idle different from the last is drawn and the counter restarts unless idle 1
		// came up.
		if (lastChoice == 1 && idleTicks == 2) {
			n = 1;
		} else {
			while (lastChoice == n) {
				n = random.nextInt(3);
			}
			if (n != 1) {
				idleTicks = 0;
			}
		}
		lastChoice = n;
		play(ActionTable.getIdleAction(n));
	}

	@Override
	public void RP_OnError() {

	}

	@Override
	public void RP_OnStartPlay() {
		recorder.stopRecordAnVedio();
		play(ActionTable.getAction(14));
		if(recorder != null)
			recorder.startSpeak();
	}

	@Override
	public void RP_OnStartRecord() {
		play(ActionTable.getAction(13));
	}

	@Override
	public void RP_OnStopPlay() {
		recorder.stopRecordAnVedio();
		if(recorder != null && recorder.isSpeaking()){
			play(ActionTable.getAction(18));
		}
		if(recorder != null)
			recorder.endSpeak();
	}

	@Override
	public void RP_OnStopRecord() {
	}

	public void update(float dt) {
		if(!paused){
			if (mode == PlayMode.normal) {
				// The prologue's frame stops at 126 while idleTicks keeps counting, so with 134
				// frames the idle starts on update 135.
				if (actionId == 1) {
					if (frameNumber < 126) {
						frameNumber++;
					}
					idleTicks++;
					if (idleTicks > maxFrame) {
						chooseNextIdle();
					}
				} else if (actionId == 2 && GameConfig.quality == 1) {
					frameNumber--;
					if (frameNumber < 0) {
						GameConfig.quality = 2;
						chooseNextIdle();
					}
				} else {
					frameNumber++;
					if (frameNumber > maxFrame) {
						if (actionId == 2)
							GameConfig.quality = 1;
						chooseNextIdle();
					}
				}
			} else if (mode == PlayMode.loop) {
				frameNumber++;
				if (actionId == 14) {
					if (frameNumber > maxFrame) {
						// Speaking wraps to frame 7, so frames 0 to 6 show only at its start.
						frameNumber = 7;
					}
				} else {
					if (frameNumber > maxFrame) {
						frameNumber = 0;
					}
				}
			} else if (mode == PlayMode.stay) {
				if (frameNumber < maxFrame) {
					frameNumber++;
				}
				// While listening, each update that finds the recorder listening calls endListen.
				if (actionId == 13 && recorder.islistening()) {
					recorder.endListen();
				}
			}
			advanceSound();
			recordFrame(dt);
		}
	}

	public void play(ActionData next) {
		if (isBlocked(next)) {
			return;
		}
		int targetId = next.getId();
		applySideEffects(targetId);
		switchAction(next);
		// The prologue restarts its idle counter, and action 2 at quality 1 starts from its last
		// frame for reverse play.
		if (targetId == 1) {
			idleTicks = 0;
		} else if (targetId == 2 && GameConfig.quality == 1) {
			frameNumber = maxFrame;
		}
	}

	public String getCurrentPath() {
		return currentPath;
	}

	public int getFrameNumber() {
		return frameNumber;
	}

	public boolean isIdleAction() {
		return actionId == 6 || actionId == 7 || actionId == 8;
	}
	
	public void startRecord(){
		if(recorder != null)
			recorder.startRecord();
	}
	
	public void stopRecord(){
		if(recorder != null)
			recorder.StopRecord();
	}

	public void clearRecording() {
		SoundManager.getInstance().stopSound(soundCode);
		SoundManager.getInstance().pauseBackgroundMusic();
		recorder.stopRecordAnVedio();
		recorder.clearRecordData();
		recorder.clearVedioData();
	}

	public void startRecordingVideo() {
		if(recorder != null){
			recorder.starVedio();
			recording = true;
			recordedFrames.clear();
			recordedCount = playbackIndex = 0;
			elapsed = 0f;
			textIndex = 0;
		}
	}

	public void stopRecordingVideo() {
		if(recorder != null){
			recording = false;
			// Fixes the frame count that playback and saveVideo use.
			recordedCount = recordedFrames.size();
			recorder.stopVedio();
		}
	}

	public String nextRecordFrame() {
		String retVal;
		if (playingBack) {
			playbackIndex++;
			// Playback reads from index 1 upward; on reaching the count it ends, restores the menu
			// and music, and returns the prologue's first frame.
			if (playbackIndex == recordedCount) {
				playingBack = false;
				playbackIndex = 0;
				GameLayer l = (GameLayer) CCDirector.sharedDirector().getRunningScene();
				l.showMenuMode();
				l.playMusic();
				retVal = "prologue/prologue_000.jpg";
			} else
				retVal = (String) recordedFrames.get(playbackIndex);
		} else {
			retVal = getCurrentPath()
					+ String.format("%03d.jpg", getFrameNumber()) ;
		}
		return retVal;
	}

	public void resetToStart() {
		{
			recorder.clearVedioData();
			resetFrames();
			ActionData start = ActionTable.getAction(1);
			instance.play(start);
			GameLayer layer = (GameLayer)CCDirector.sharedDirector().getRunningScene() ;
			layer.showRecordingMode() ;
			layer.pauseMusic() ;
		}

	}

	public void startPlayback() {
		recorder.stopRecordAnVedio();
		playingBack = true;
		recorder.playVedioSound();
	}

	public void pause() {
		paused = true;
		
	}

	/** Returns false, with no video made, when the sound or a frame could not be written. */
	public boolean saveVideo() {
		recorder.stopRecordAnVedio();
		// Paused so update stops adding frames while files are written.
		pause();
		File f = new File(GameConfig.videoDir);
		if(!f.exists())
			FileUtils.ensureDirectory(f);
		String videoSFileName = GameConfig.videoDir + "vediovoice.wav";
		try {
			recorder.SaveAudioFile(videoSFileName,0);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		try {
			for (int i = 0; i < recordedCount; i++) {
				// A null entry ends the frame files early.
				if (recordedFrames.get(i) == null)
					break;
				String vediopath = GameConfig.videoDir + String.format("vedioaction%03d.jpg", i);
				File file = new File(vediopath);
				try {
					file.createNewFile();
				} catch (IOException e) {
				}
				try (FileOutputStream fos = new FileOutputStream(file)) {
					Bitmap bmp = PhotoLayer.overlay(PhotoLayer.loadBitmap("BG.jpg"),
							PhotoLayer.loadBitmap((String) recordedFrames.get(i)));
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		// The output file is numbered by a stored counter that rises by one per saved video.
		int videoCount = (Integer)PrefsManager.getInstance().get("vediocount", 0);
		videoCount++;
		// Frames per second from captured count over recorded time, truncated: 300 frames over 16
		// s gives 18.
		int framerate = (int) (recordedCount / elapsed);
		FFMPEGInterface.jpgToVideo(videoSFileName, GameConfig.videoDir
				+ "vedioaction%03d.jpg", String.valueOf(framerate), 
				"320x480", "mpeg4",
				GameConfig.videoDir+"TalkingPrimitiveVedio"+String.format("%d.mp4", videoCount));
		PrefsManager.getInstance().put("vediocount",videoCount);
		// Afterwards every .jpg and .wav in the video folder is deleted, including the frames and
		// sound just used.
		File[] files = new File(GameConfig.videoDir).listFiles();
		for(int i = 0 ;i < files.length ; i++){
			if(files[i].toString().endsWith(".jpg") || files[i].toString().endsWith(".wav")){
				if(!files[i].delete()){
					Log.d("vediostatus", "delete fail");
				}
			}
		}
		return true;
	}

}
