/*
 * Maps small game sound ids to raw audio resources. It plays them either once as effects through
 * the cocos2d sound engine, or through MusicPlayer when a sound may loop. The singleton fills the
 * map on the first getInstance call. loadSounds sets both volumes to full and preloads every
 * mapped resource.
 */
package com.alralio.talking.robot.manager;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.alralio.talking.robot.R;
import com.alralio.talking.robot.util.MusicPlayer;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {
    private static SoundManager instance;
    /**
     * Keys are game sound ids such as 13 or 41, and values are raw resource ids. SparseIntArray
     * returns 0 for an unmapped key, which every play and stop method tests for with > 0.
     */
    public static SparseIntArray soundIds;

    private SoundManager() {

        soundIds = new SparseIntArray();
        soundIds.put(0, R.raw.action1);
        soundIds.put(9, R.raw.prologue);

        soundIds.put(10, R.raw.belly);

        soundIds.put(13,R.raw.touchhead);

        soundIds.put(14,R.raw.turnleft);
        soundIds.put(15, R.raw.turnright);

        soundIds.put(41, R.raw.xiaoche_down_1);
        soundIds.put(42, R.raw.xiaoche_up);
        soundIds.put(43, R.raw.xiaoche_right);
        soundIds.put(44, R.raw.xiaoche_left);

    }

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private void initVolume() {
        SoundEngine player = SoundEngine.sharedEngine();
        player.setEffectsVolume(1f);
        player.setSoundVolume(1f);
    }


    /**
     * Plays an effect once. An unmapped id is logged and plays nothing, and any exception from the
     * engine is logged rather than thrown.
     */
    public void playSound(int soundId) {
        try {
            if ( soundIds.get(soundId)>0) {
                Log.e("开始播放", "**********"+soundId);
                int resId = soundIds.get(soundId);
                SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), resId);
            } else {
                 Log.e("playgame", "sound source null");
            }
        } catch (Exception e) {
            Log.e("game", e.toString());
        }
    }

    /**
     * Unlike playSound, exceptions from MusicPlayer are not caught here.
     */
    public void playLoopingSound(int soundId, boolean isLoop) {
        if ( soundIds.get(soundId)>0) {
            int resId = soundIds.get(soundId);
            MusicPlayer.getInstance().play(CCDirector.sharedDirector().getActivity(),
                    resId, isLoop);
        } else {
            Log.e("game", "sound source null");
        }
    }
    public void loadSounds(Context context) {
        initVolume();
        for (int i=0; i<soundIds.size(); i++) {
            SoundEngine.sharedEngine().preloadEffect(context, soundIds.valueAt(i));
        }
    }

    /**
     * Delegates to MusicPlayer.pause.
     */
    public void stopBackgroundMusic() {
        MusicPlayer.getInstance().pause();
    }

    public void stopSound(int soundId) {
        try {
            if ( soundIds.get(soundId) > 0) {
                Log.e("停止播放", "**********"+soundId);
                int resId = soundIds.get(soundId);
                SoundEngine.sharedEngine().stopEffect(CCDirector.sharedDirector().getActivity(), resId);
            } else {
                Log.e("stopgame", "sound source null");
            }
        } catch (Exception e) {
            Log.e("game", e.toString());
        }
    }

    /**
     * Delegates to MusicPlayer.stop. SceneManager.switchScene calls this before every scene
     * change.
     */
    public void pauseBackgroundMusic() {
        MusicPlayer.getInstance().stop();
    }

    public void resumeBackgroundMusic() {
        MusicPlayer.getInstance().resume();
    }
}
