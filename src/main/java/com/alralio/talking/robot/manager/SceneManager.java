/*
 * Switches the cocos2d running scene between the menu, help, puzzle, photo and dialog screens. It
 * records the current and previous scene ids, which handleBack reads to decide where the back key
 * leads. Each switch also sends broadcasts that show or hide the ad or request an interstitial.
 * switchScene stops the background music before changing scenes.
 */
package com.alralio.talking.robot.manager;

import android.content.Intent;
import android.graphics.Bitmap;

import com.alralio.talking.robot.puzzle.PuzzleLayer;
import com.alralio.talking.robot.puzzle.PuzzlePhoto;
import com.alralio.talking.robot.scene3.GameLayer;
import com.alralio.talking.robot.scene3.HelpLayer;
import com.alralio.talking.robot.scene3.ImageLayer;

import org.cocos2d.nodes.CCDirector;

public class SceneManager {

    public static final int menuScene = 1;
    public static final int helpScene = 2;
    public static final int dialogScene = 3;
    public static final int puzzleScene = 4;
    public static final int photoUploadScene = 5;

    /**
     * Both ids start at menuScene. Every switch copies currentScene into previousScene before
     * storing the new id.
     */
    public int currentScene = menuScene;
    public int previousScene = menuScene;

    private static SceneManager instance;

    private SceneManager(){

    }

    public static SceneManager getInstance(){
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    /**
     * Only the menu, help and puzzle ids replace the running scene. Any other id only stops the
     * music and updates the recorded ids.
     */
    public void switchScene(int sceneId) {
        SoundManager.getInstance().pauseBackgroundMusic();
        switch(sceneId) {
            case menuScene:
                CCDirector.sharedDirector().replaceScene(GameLayer.create());
                setAdVisible(true, "0");
                break;
            case helpScene:
                CCDirector.sharedDirector().replaceScene(HelpLayer.create());
                setAdVisible(true, "1");
                showInterstitial();
                break;
            case puzzleScene:
                CCDirector.sharedDirector().replaceScene(PuzzleLayer.create());
                setAdVisible(true, "1");
                showInterstitial();
                break;
        }

        previousScene = currentScene;
        currentScene = sceneId;
    }

    /**
     * Unlike switchScene, this leaves the music as it is and sends the broadcast that hides the
     * ad.
     */
    public void showPhotoScene(Bitmap photo) {
        CCDirector.sharedDirector().replaceScene(PuzzlePhoto.create(photo));
        //hide AD
        setAdVisible(false, "1");
        previousScene = currentScene;
        currentScene = photoUploadScene;
    }

    public void showDialogScene(String path, String text) {
        CCDirector.sharedDirector().replaceScene(ImageLayer.create(path, text));
        setAdVisible(true, "1");
        previousScene = currentScene;
        currentScene = dialogScene;
         showInterstitial();
    }

    /**
     * Sends a broadcast with the ads action, an isShow extra of "1" or "0", and the gravity string
     * as given. The menu passes "0" and the other scenes pass "1".
     */
    public void setAdVisible(boolean isVisible, String gravity) {
        Intent intent = new Intent("com.alralio.talking.robot.ads");
        if (isVisible) {
            intent.putExtra("isShow", "1");
        } else {
            intent.putExtra("isShow", "0");
        }
        intent.putExtra("gravity", gravity);
        CCDirector.sharedDirector().getActivity().sendBroadcast(intent);


    }

    public void showInterstitial() {
        Intent intent = new Intent("com.alralio.talking.robot.interstitial");
        CCDirector.sharedDirector().getActivity().sendBroadcast(intent);
    }

    // returns false when the back press was consumed by going to another scene
    public boolean handleBack() {
        boolean result = true;
        switch (currentScene) {
            // On the menu nothing changes and true is returned, so the caller can handle the press
            // itself.
            case menuScene:
                break;
            case helpScene:
                switchScene(menuScene);
                result = false;
                break;
            case dialogScene:
                switchScene(menuScene);
                result = false;
                break;
            case puzzleScene:
                switchScene(menuScene);
                result = false;
                break;
            case photoUploadScene:
                // Example: puzzle followed by showPhotoScene leaves previousScene as puzzle, so
                // back returns to the puzzle. Reached from a dialog, back goes to the menu
                // instead.
                if (previousScene == dialogScene) {
                    switchScene(menuScene);
                } else {
                    switchScene(puzzleScene);
                }
                result = false;
                break;
        }
        return result;
    }
}
