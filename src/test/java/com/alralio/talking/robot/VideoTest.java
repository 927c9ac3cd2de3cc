/*
 * Drives a recorded video through the menu shown afterwards, using taps at x 360 whose y values of
 * 384, 576, 768 and 960 the tests use to close, save, share and play. Layers are read by index
 * among the running scene's children: layer 3 holds videoLogo and is shown while recording, and
 * layer 4 holds saveButton and is shown after it. Results are checked as files on disk, in the
 * vediocount preference, in the latest toast and in the started intent.
 */
package com.alralio.talking.robot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alralio.talking.robot.manager.PrefsManager;
import com.alralio.talking.robot.scene2.ActionLayer;
import com.alralio.talking.robot.scene2.VideoShareLayer;
import com.alralio.talking.robot.util.GameConfig;

import java.io.File;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VideoTest extends AppHarness {

    private CCNode layer(int i) {
        return ((CCNode) scene()).children.get(i);
    }

    /** Records about a second of frames and a loud sound, then stops. */
    private void record() throws Exception {
        File dir = new File(GameConfig.videoDir);
        // Clearing the folder keeps files from an earlier test from passing the existence checks
        // or tripping the leftover .jpg/.wav check.
        if (dir.exists())
            for (File f : dir.listFiles())
                f.delete();
        // The same tap at (75, 1152) starts recording and, the second time, stops it.
        tap(75, 1152);
        assertTrue(((CCNode) field(layer(3), "videoLogo")).getVisible());
        loudBuffers = 100;
        for (int i = 0; i < 10; i++) {
            run(0.1);
            sleep(30);
        }
        tap(75, 1152);
        assertFalse(layer(3).getVisible());
        assertTrue(layer(4).getVisible());
    }

    private File video(int n) {
        return new File(GameConfig.videoDir + "TalkingPrimitiveVedio" + n + ".mp4");
    }

    @Test
    public void saveMakesAnMp4AndCleansUp() throws Exception {
        record();
        tap(360, 576);
        assertTrue(video(1).exists());
        // ffprobe exits 0 only when it can parse the file, so this proves a readable container
        // rather than just a file. ffprobe must be on the PATH.
        assertEquals(0, new ProcessBuilder("ffprobe", "-v", "error", video(1).getPath()).inheritIO().start().waitFor());
        assertEquals(1, PrefsManager.getInstance().get("vediocount", 0));
        for (String name : new File(GameConfig.videoDir).list())
            assertFalse(name, name.endsWith(".jpg") || name.endsWith(".wav"));
        run(0.1);
        assertEquals("video saved:" + GameConfig.videoDir, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFrameThatCannotBeWrittenStopsTheSaveWithNoVideoAndNoToast() throws Exception {
        record();
        // A directory at the first frame's path, vedioaction000.jpg, makes writing that frame
        // fail. The save must then leave no mp4, no count and no toast, and sharing afterwards
        // starts nothing.
        new File(GameConfig.videoDir + "vedioaction000.jpg").mkdir();
        tap(360, 576);
        run(0.1);
        assertFalse(video(1).exists());
        assertEquals(0, PrefsManager.getInstance().get("vediocount", 0));
        assertNull(ShadowToast.getLatestToast());
        tap(360, 768);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSavesFirstAndSendsThatMp4ThenSaveOnlyToasts() throws Exception {
        record();
        tap(360, 768);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(video(1)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(video(1).exists());
        tap(360, 576);
        run(0.1);
        assertFalse(video(2).exists());
        assertEquals(1, PrefsManager.getInstance().get("vediocount", 0));
        assertEquals("video saved:" + GameConfig.videoDir, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThenShareDoesNotSaveAgain() throws Exception {
        record();
        tap(360, 576);
        tap(360, 768);
        assertFalse(video(2).exists());
        assertEquals(Uri.fromFile(video(1)),
                shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void playShowsTheRecordedFramesWithTheirSoundThenTheMenu() throws Exception {
        record();
        tap(360, 960);
        assertTrue(layer(3).getVisible());
        run(0.2);
        // Two reflective reads, layer 1's prologueSprite and then its textureFileName: 0.2 s into
        // playback the sprite must show a prologue frame.
        assertTrue(String.valueOf(field(field(layer(1), "prologueSprite"), "textureFileName")).startsWith("prologue/prologue_0"));
        run(2);
        assertTrue(layer(4).getVisible());
        assertFalse(layer(3).getVisible());
        // Waits up to 100 × 20 ms, which is 2 s of real time, and stops at the first samples
        // written to Speaker.
        for (int i = 0; i < 100 && Speaker.written.isEmpty(); i++)
            sleep(20);
        assertFalse(Speaker.written.isEmpty());
    }

    @Test
    public void closeGoesBackToThePrologueWithTheSaveButton() throws Exception {
        record();
        tap(360, 576);
        // Saving hides saveButton, and closing must bring it back along with layer 3 and the
        // prologue action.
        assertFalse(((CCNode) field(layer(4), "saveButton")).getVisible());
        tap(360, 384);
        assertFalse(layer(4).getVisible());
        assertTrue(layer(3).getVisible());
        assertEquals("prologue/prologue_", robot.getCurrentPath());
        assertTrue(((CCNode) field(layer(4), "saveButton")).getVisible());
    }
}
