/*
 * Base for the Robolectric tests. Before each test it clears the app's singletons and audio
 * statics, fakes media durations, feeds the microphone a scripted signal, starts MainActivity and
 * finds its GL view. Subclasses drive the app only through main looper time and touches in
 * 720x1280 design coordinates. Reflection helpers read private state. The shadow AudioTrack keeps
 * short writes so tests can inspect what playback sent. After each test the recorder is stopped so
 * its thread does not run into the next test.
 */
package com.alralio.talking.robot;

import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.talking.robot.animation.RobotController;
import com.alralio.talking.robot.main.MainActivity;
import com.alralio.talking.robot.util.GameConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2d.nodes.CCDirector;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as its users do, ticks the looper, touches the engine's view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.Speaker.class)
public abstract class AppHarness {
    /** The AudioTrack's short writes, kept (Robolectric keeps only byte writes). */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        /**
         * A thread-safe list, because playback writes from its own thread while a test reads. It
         * is cleared in startApp.
         */
        static final List<short[]> written = new CopyOnWriteArrayList<>();

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            // Copied, since the caller may refill the same array for its next write. Returning
            // size reports the whole write as accepted.
            written.add(Arrays.copyOfRange(data, offset, offset + size));
            return size;
        }
    }

    /** Loud microphone buffers still to come, of a 1 kHz tone of this amplitude; silence after them. */
    protected static volatile int loudBuffers, loudness;
    protected MainActivity activity;
    protected View view;
    protected RobotController robot;

    @Before
    public void startApp() throws Exception {
        // Nulls each singleton's static instance so getInstance builds a fresh one. Static state
        // can otherwise carry over from one test to the next.
        for (String c : new String[] { "com.alralio.talking.robot.animation.RobotController",
                "com.alralio.talking.robot.manager.SceneManager", "com.alralio.talking.robot.manager.SoundManager",
                "com.alralio.talking.robot.manager.PrefsManager", "com.alralio.talking.robot.util.MusicPlayer",
                "org.cocos2d.sound.SoundEngine" })
            setField(Class.forName(c), null, "instance", null);
        // These statics are changed by the app and by earlier tests. Quality 1 is the robot set,
        // not the car.
        GameConfig.quality = 1;
        loudBuffers = 0;
        loudness = 10000;
        Speaker.written.clear();
        // Relative to the working directory. PhotoTest saves and counts files here.
        new File("mnt/sdcard").mkdirs();
        // Every media source reports 60 seconds and prepares at once, so the music starts without
        // real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Decrements only while positive, so the count stops at zero. With loudBuffers 2,
                // the next two reads are loud and every later read is silence.
                boolean loud = loudBuffers > 0 && loudBuffers-- > 0;
                for (int i = 0; i < size; i++)
                    buffer[offset + i] = loud ? (short) (loudness * Math.sin(i * 2 * Math.PI * 1000 / 44100)) : 0;
                sleep(50); // Robolectric's half-second buffers, ten times faster than real time
                return size;
            }
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // content holds MainActivity's root frame. Its first child is the GL view; the banner
        // comes after it.
        view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        robot = RobotController.getInstance();
        // Lets the work posted during startup run.
        run(0.1);
    }

    @After
    public void stopMicrophone() {
        // Ends the recorder's reading loop. The sleep gives its thread time to finish before the
        // next setup replaces the audio source.
        robot.recorder.stopRecordAnVedio();
        sleep(100);
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected void run(double seconds) {
        // Advances the main looper clock and runs every task due in that span. Animations and
        // scene changes only progress through this.
        ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the prologue through to an idle action. */
    protected void toIdle() {
        // 11.5 seconds carries the prologue through to its end.
        run(11.5);
        org.junit.Assert.assertTrue(robot.isIdleAction());
    }

    protected Object scene() {
        return CCDirector.sharedDirector().getRunningScene();
    }

    /** A touch at a point of the 720x1280 design space. */
    protected void touch(int action, float x, float y) {
        // Scales design units to view pixels and flips y, because design y grows upward and view y
        // grows downward. On a 720x1280 view, (360, 1280) lands at pixel (360, 0), the top.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 720f,
                (1280 - y) * view.getHeight() / 1280f, 0));
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected void drag(float x1, float y1, float x2, float y2) {
        // A single move between down and up, with looper ticks so the move is handled as a drag
        // before the release.
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        run(0.1);
        touch(MotionEvent.ACTION_UP, x2, y2);
        run(0.1);
    }

    protected static Object field(Object o, String name) throws Exception {
        // Walks up the superclasses until one declares the field, so inherited private fields can
        // be read. If none declares it, the last NoSuchFieldException is thrown.
        Class<?> c = o.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null)
                    throw e;
            }
        }
    }

    protected static void setField(Class<?> c, Object o, String name, Object value) throws Exception {
        // Looks only at fields declared on c itself. Pass null as o for static fields.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
