/*
 * Shows a popup over a black cover with buttons to replay, share, save and close the recorded
 * robot video. Save and share use the same saved flag, so whichever runs first makes the video
 * through RobotController.saveVideo and the other reuses it. Closing resets the flag, the save
 * button and its badge, and puts the robot back at its start. shareVideo builds the file name from
 * the stored vediocount preference.
 */
package com.alralio.talking.robot.scene2;

import android.content.Intent;
import android.net.Uri;

import com.alralio.talking.robot.animation.RobotController;
import com.alralio.talking.robot.manager.PrefsManager;
import com.alralio.talking.robot.scene3.GameLayer;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.util.ScaleButton;
import com.alralio.talking.robot.main.MainActivity;

import java.io.File;

import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class VideoShareLayer extends SoundLayer {
    private ScaleButton saveButton;
    /**
     * Copy of the save image placed at the save button's position. It is shown while the button is
     * hidden, so that slot still shows the save image after saving.
     */
    private CCSprite savedBadge;
    /**
     * True once saveVideo has made the video since the layer was last closed. This keeps each
     * recording from being saved twice.
     */
    private boolean saved = false;

    /**
     * The buttons are stacked at x 240 and y 600, 480, 360 and 240, each multiplied by the
     * GameConfig scale.
     */
    public CCMenu buttonMenu;

    public VideoShareLayer() {
        createBlackCover();
        createButtons();

        setScale(0.2f);
        runAction(CCSequence.actions(CCScaleTo.action(0.1f, 1.1f), CCScaleTo.action(0.08f, 0.9f),
                CCScaleTo.action(0.1f, 1.0f)));
    }

    private void createButtons() {
        ScaleButton playvedioMenuItem = ScaleButton.create(CCSprite.sprite("play_01.png", true),
                this, "ccsPlayvedio");
        playvedioMenuItem.setPosition(240 * GameConfig.scaleX, 600 * GameConfig.scaleY);
        playvedioMenuItem.setScale(0.8f);
        ScaleButton sharevedioMenuItem = ScaleButton.create(CCSprite.sprite("share2_01.png", true),
                this, "ccsSharevedio");
        sharevedioMenuItem.setPosition(240 * GameConfig.scaleX, 480 * GameConfig.scaleY);
        sharevedioMenuItem.setScale(0.8f);
        CCSprite normalSprite = CCSprite.sprite("save2_01.png", true);
        savedBadge = CCSprite.sprite("save2_01.png", true);
        savedBadge.setAnchorPoint(0.5f, 0.5f);
        savedBadge.setPosition(240 * GameConfig.scaleX, 360 * GameConfig.scaleY);
        savedBadge.setScale(0.8f);
        savedBadge.setVisible(false);
        addChild(savedBadge, 5);

        saveButton = ScaleButton.create(normalSprite,
                this, "ccsSavevedio");
        saveButton.setPosition(240 * GameConfig.scaleX, 360 * GameConfig.scaleY);
        saveButton.setScale(0.8f);
        ScaleButton closevedioMenuItem = ScaleButton.create(CCSprite.sprite("close2_01.png", true),
                this, "ccsClosevedio");
        closevedioMenuItem.setPosition(240 * GameConfig.scaleX, 240 * GameConfig.scaleY);
        closevedioMenuItem.setScale(0.8f);
        buttonMenu = CCMenu.menu(playvedioMenuItem, sharevedioMenuItem, saveButton, closevedioMenuItem);
        buttonMenu.setAnchorPoint(0, 0);
        buttonMenu.setPosition(0, 0);
        addChild(buttonMenu);
    }

    private void createBlackCover() {
        CCSprite blackCover = CCSprite.sprite("blk.png");
        blackCover.setScale(100);
        blackCover.setPosition(360, 640);
        addChild(blackCover);
    }

    private void shareVideo() {
        // The file name uses the stored count, which saveVideo has just stored. With vediocount 3
        // this is TalkingPrimitiveVedio3.mp4.
        int videoCount = (Integer) PrefsManager.getInstance().get("vediocount", 0);
        String videoPath = GameConfig.videoDir + "TalkingPrimitiveVedio"
            + String.format("%d.mp4", videoCount);
        File f = new File(videoPath);

        // Shares the file as a stream, with its name as the subject and the market URL as the
        // body.
        Intent localIntent = new Intent(android.content.Intent.ACTION_SEND);
        localIntent.putExtra("subject", f.getName());
        localIntent.putExtra("body", GameConfig.marketUrl);
        localIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(f));
        // Only .gz and .txt names get their own types, so a .mp4 name falls through to
        // application/octet-stream.
        if (f.getName().endsWith(".gz")) {
            localIntent.setType("application/x-gzip");
        } else if (f.getName().endsWith(".txt")) {
            localIntent.setType("text/plain");
        } else {
            localIntent.setType("application/octet-stream");
        }

        CCDirector.sharedDirector().getActivity().startActivity(localIntent);
    }

    /**
     * Returns the save slot to an enabled, visible button with the badge hidden, and clears saved
     * so the next recording can be saved.
     */
    public void ccsClosevedio(Object sender) {
        RobotController.getInstance().resetToStart();

        saveButton.setIsEnabled(true);
        saveButton.setVisible(true);
        savedBadge.setVisible(false);
        saved = false;
    }

    public void ccsPlayvedio(Object sender) {
        ((GameLayer) CCDirector.sharedDirector().getRunningScene()).showRecordingMode();
        RobotController.getInstance().startPlayback();
    }

    /**
     * The sender is the save button. It is disabled and hidden, and the badge shown, before
     * saving, so it cannot be pressed again. If saved is already true, as after a share, only the
     * toast naming the video directory appears.
     */
    public void ccsSavevedio(Object sender) {
        MainActivity activity = (MainActivity) CCDirector.sharedDirector().getActivity();
        CCMenuItem menuItem = (CCMenuItem) sender;
        menuItem.setIsEnabled(false);
        menuItem.setVisible(false);
        savedBadge.setVisible(true);
        if (saved) {
             activity.runOnUiThread(new VideoSavedToast(this, activity));
        } else {
            activity.showProgress();
            // saveVideo runs between showProgress and hideProgress on this thread. Its result
            // decides whether the success toast appears.
            saved = RobotController.getInstance().saveVideo();
            activity.hideProgress();
            if (saved)
                activity.showSaveToast();
        }

    }

    /**
     * Saves first when needed, so shareVideo finds the file. Sharing happens only when a saved
     * video exists, so a failed save shares nothing.
     */
    public void ccsSharevedio(Object sender) {
        MainActivity activity = (MainActivity) CCDirector.sharedDirector().getActivity();
        activity.showProgress();
        if (!saved) {
           saved = RobotController.getInstance().saveVideo();
        }
        activity.hideProgress();
        if (saved)
            shareVideo();
    }


}
