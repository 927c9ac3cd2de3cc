/* Stand-in for the cocos2d-android engine: its sound-effect engine, over SoundPool. */
package org.cocos2d.h;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class a_2 {
    static a_2 instance;
    public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(8).build();
    private final SparseIntArray sounds = new SparseIntArray(), streams = new SparseIntArray();
    private float soundVolume = 1, effectsVolume = 1;

    public static a_2 a() {
        if (instance == null)
            instance = new a_2();
        return instance;
    }

    public void a(float volume) {
        soundVolume = volume;
    }

    public void b(float volume) {
        effectsVolume = volume;
    }

    /** Preloads a raw resource. */
    public void a(Context context, int resId) {
        if (sounds.get(resId) == 0)
            sounds.put(resId, soundPool.load(context, resId, 1));
    }

    public void b(Context context, int resId) {
        a(context, resId);
        float v = soundVolume * effectsVolume;
        streams.put(resId, soundPool.play(sounds.get(resId), v, v, 1, 0, 1f));
    }

    public void c(Context context, int resId) {
        if (streams.get(resId) != 0)
            soundPool.stop(streams.get(resId));
    }
}
