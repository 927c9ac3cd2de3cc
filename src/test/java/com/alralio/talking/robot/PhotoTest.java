/*
 * Checks the photo scene opened from the robot screen. Saving writes a 720x1280 PNG named Talking
 * Robot plus a number into mnt/sdcard, sends a media scanner broadcast and shows a toast. A save
 * never overwrites an existing name, and it does nothing at all when the folder is gone. Share
 * starts a chooser around a send intent for a MediaStore image, the game button opens the puzzle
 * board, and close returns to the robot. A photo taken while the car plays comes from the car
 * frames.
 */
package com.alralio.talking.robot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.alralio.talking.robot.animation.ActionTable;
import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.puzzle.PuzzlePhoto;
import com.alralio.talking.robot.scene3.GameLayer;
import com.alralio.talking.robot.scene3.ImageLayer;
import com.alralio.talking.robot.util.GameConfig;

import android.provider.MediaStore;

import java.io.File;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhotoTest extends AppHarness {

    /** Opens the photo dialog, with no photo saved yet. */
    private Bitmap openPhoto() throws Exception {
        // Empties the save folder so each test counts only the files it makes.
        for (File f : new File("mnt/sdcard").listFiles())
            f.delete();
        tap(75, 976);
        run(0.5);
        assertTrue(scene() instanceof ImageLayer);
        assertEquals(SceneManager.dialogScene, SceneManager.getInstance().currentScene);
        // The scene's first child is the PhotoLayer. Its private photo bitmap is returned for
        // pixel checks.
        return (Bitmap) field(((CCNode) scene()).children.get(0), "photo");
    }

    @Test
    public void saveWritesThePhotoAsPngAndTellsTheGallery() throws Exception {
        Bitmap photo = openPhoto();
        assertEquals(720, photo.getWidth());
        File dir = new File("mnt/sdcard");
        // The save button. The assertions follow the tap directly, with no looper run.
        tap(450, 288);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Talking Robot\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(1280, png.getHeight());
        assertEquals(photo.getPixel(360, 640), png.getPixel(360, 640));
        // The scanner broadcast is picked out as the one carrying a data URI.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                        .filter(i -> i.getData() != null).findFirst().get().getAction());
        assertEquals("Already saved to the photo album", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveNeverWritesOverAnEarlierPhoto() throws Exception {
        openPhoto();
        File dir = new File("mnt/sdcard");
        // Names 0 to 199 are taken by empty files. The save must choose a free name, leaving 201
        // files with every old one still at 0 bytes.
        for (int n = 0; n < 200; n++)
            new File(dir, "Talking Robot" + n + ".png").createNewFile();
        tap(450, 288);
        assertEquals(201, dir.listFiles().length);
        for (int n = 0; n < 200; n++)
            assertEquals(0, new File(dir, "Talking Robot" + n + ".png").length());
    }

    @Test
    public void saveWithoutTheFolderWritesNothingAndClaimsNothing() throws Exception {
        openPhoto();
        File dir = new File("mnt/sdcard");
        // The delete succeeds only because openPhoto emptied the folder; File.delete does not
        // remove a folder that still holds files.
        dir.delete();
        tap(450, 288);
        assertFalse(dir.exists());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream().noneMatch(i -> i.getData() != null));
        // No toast at all, so a save that wrote nothing is not reported as done.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareOffersTheImageThroughAChooser() throws Exception {
        openPhoto();
        // The share button. The chooser carries the send intent in EXTRA_INTENT.
        tap(157.5f, 192);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void gameOpensTheBoardAndCloseGoesBack() throws Exception {
        openPhoto();
        // The game button at (270, 288) opens the board.
        tap(270, 288);
        assertTrue(scene() instanceof PuzzlePhoto);
        // After going back, openPhoto must work again before the close button at (562.5, 192) is
        // checked.
        SceneManager.getInstance().handleBack();
        openPhoto();
        tap(562.5f, 192);
        assertTrue(scene() instanceof GameLayer);
    }

    @Test
    public void aCarFramePhotoComesFromTheCarFrames() throws Exception {
        // Quality 2 selects the car, so idle action 0 plays from car/idle1 and the photo is taken
        // from a car frame.
        GameConfig.quality = 2;
        robot.play(ActionTable.getIdleAction(0));
        assertEquals("car/idle1/idle1_", robot.getCurrentPath());
        int pixel = openPhoto().getPixel(360, 640);
        // The centre pixel is compared per channel with a tolerance of 6.
        assertEquals(0x7f, Color.red(pixel), 6);
        assertEquals(0x8c, Color.green(pixel), 6);
    }
}
