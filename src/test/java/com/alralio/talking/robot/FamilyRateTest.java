/*
 * Checks the family page and the rate dialog. The family button opens HelpLayer, whose icons start
 * market view intents and whose close button returns to GameLayer. With no activity to handle the
 * intent, a toast appears instead. The like button opens RateDialog and pauses the music. Rate
 * starts a view intent for GameConfig.marketUrl, and Later dismisses the dialog.
 */
package com.alralio.talking.robot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.alralio.talking.robot.main.RateDialog;
import com.alralio.talking.robot.scene3.GameLayer;
import com.alralio.talking.robot.scene3.HelpLayer;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.util.MusicPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FamilyRateTest extends AppHarness {

    private void openFamily() {
        // The family button is at design point (645, 976). Half a second lets the scene change
        // finish.
        tap(645, 976);
        run(0.5);
        assertTrue(scene() instanceof HelpLayer);
    }

    @Test
    public void iconsOpenTheirMarketPagesAndCloseGoesBack() {
        openFamily();
        tap(361, 747);
        assertEquals("market://details?id=com.alralio.candy",
                shadowOf(activity).getNextStartedActivity().getDataString());
        tap(573, 322);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.alralio.talking.spitfire", intent.getDataString());
        tap(360, 192);
        assertTrue(scene() instanceof GameLayer);
    }

    @Test
    public void withoutAMarketAppAToastSaysSo() {
        // Makes Robolectric throw ActivityNotFoundException for intents that no activity resolves,
        // as on a device without a market app.
        shadowOf(activity.getApplication()).checkActivities(true);
        openFamily();
        tap(361, 747);
        run(0.1);
        assertEquals("You do not have install the app market", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeOpensTheRateDialogAndStopsTheMusic() throws Exception {
        // MusicPlayer's private player is read directly, since the class exposes no playing state.
        MediaPlayer music = (MediaPlayer) field(MusicPlayer.getInstance(), "player");
        assertTrue(music.isPlaying());
        tap(75, 176);
        run(0.1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog instanceof RateDialog);
        assertTrue(dialog.isShowing());
        // Opening the dialog pauses the music.
        assertFalse(music.isPlaying());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(0.1);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(GameConfig.marketUrl, market.getDataString());

        tap(75, 176);
        run(0.1);
        // The second tap creates a new dialog, so it is fetched again before pressing Later.
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(0.1);
        assertFalse(dialog.isShowing());
    }
}
