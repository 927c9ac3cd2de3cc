/* Stand-in for the cocos2d-android engine: SoundEngine, its sound-effect engine, over SoundPool. */
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundEngine {
    static SoundEngine instance;
    public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(8).build();
    private final SparseIntArray sounds = new SparseIntArray(), streams = new SparseIntArray();
    private float soundVolume = 1, effectsVolume = 1;

    public static SoundEngine sharedEngine() {
        if (instance == null)
            instance = new SoundEngine();
        return instance;
    }

    public void setSoundVolume(float volume) {
        soundVolume = volume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public void preloadEffect(Context context, int resId) {
        if (sounds.get(resId) == 0)
            sounds.put(resId, soundPool.load(context, resId, 1));
    }

    public void playEffect(Context context, int resId) {
        preloadEffect(context, resId);
        // Effects play at the product of both volumes in this stub, while cocos2d applies
        // setSoundVolume to background music only.
        float v = soundVolume * effectsVolume;
        streams.put(resId, soundPool.play(sounds.get(resId), v, v, 1, 0, 1f));
    }

    public void stopEffect(Context context, int resId) {
        if (streams.get(resId) != 0)
            soundPool.stop(streams.get(resId));
    }
}
