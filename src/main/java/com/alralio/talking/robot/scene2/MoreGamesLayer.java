/*
 * Shows a popup grid of twelve game icons; touching an icon opens that game's store page through a
 * market URL. The close button returns to the menu scene. Icons are tagged 1 to 12 in grid order,
 * and that tag is the key openMarketPage switches on. The layer grows in from a fifth of its size
 * with a short overshoot, and it receives touches only after onEnter enables them.
 */
package com.alralio.talking.robot.scene2;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.util.ScaleButton;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class MoreGamesLayer extends CCLayer {
    /**
     * Gap between cells. Unlike the cell size and margins, it is not multiplied by the GameConfig
     * scale factors.
     */
    private final float gridGap = 72f;
    private final int iconCount = 12;
    private final float cellWidth = 93.600006f;
    private final float cellHeight = 88f;
    private final float gridMarginX = 75f;
    private final float gridTop = 645f;

    private ArrayList icons;

    public MoreGamesLayer() {
        createBackground();
        createIcons();

        // The scale starts at 0.2 and then reaches 1.1, 0.9 and 1.0 over 0.28 seconds.
        setScale(0.2f);
        runAction(CCSequence.actions(CCScaleTo.action(0.1f, 1.1f), CCScaleTo.action(0.08f, 0.9f),
                CCScaleTo.action(0.1f, 1.0f)));
    }

    private void createIcons() {
        icons = new ArrayList();
        // Icon i goes to column (i - 1) % 3 and row (i - 1) / 3, so the 12 icons fill 3 columns
        // and 4 rows. With both scales at 1, icon 5 sits at column 1, row 1: x = 75 + 36 + 93.6 +
        // 72 = 276.6 and y = 645 - 36 - (88 + 72) = 449.
        for (int i = 1; i <= iconCount; i++) {
            CCSprite icon = CCSprite.sprite(String.format("a%d.png", i), true);
            icon.setPosition(gridMarginX * GameConfig.scaleX + 36f + ((i - 1) % 3) * (cellWidth * GameConfig.scaleX + gridGap),
                    gridTop * GameConfig.scaleY - 36 - ((i - 1) / 3) * (cellHeight * GameConfig.scaleY + gridGap));
            // handleTouch reads this tag back to choose the store page.
            icon.setTag(i);
            icons.add(icon);
            addChild(icon);
            icon.setScale(0.85f);
        }
    }

    private void openMarketPage(int position) {
        // a tag of 0 means no icon was hit
        if (position == 0) {
            return;
        }
        String url;
        switch (position) {
            case 1:
                url = "market://details?id=" + "com.alralio.mole";
                break;
            case 2:
                url = "market://details?id=" + "com.alralio.starconnection";
                break;
            case 3:
                url = "market://details?id=" + "com.alralio.talking.primitive";
                break;
            case 4:
                url = "market://details?id=" + "com.alralio.merge";
                break;
            case 5:
                url = "market://details?id=" + "com.alralio.candy";
                break;
            case 6:
                url = "market://details?id=" + "com.alralio.talking.fairy";
                break;
            case 7:
                url = "market://details?id=" + "com.alralio.marine";
                break;
            case 8:
                url = "market://details?id=" + "com.alralio.twocar";
                break;
            case 9:
                url = "market://details?id=" + "com.alralio.jumpball";
                break;
            case 10:
                url = "market://details?id=" + "com.alralio.colorcandy";
                break;
            case 11:
                url = "market://details?id=" + "com.alralio.busters";
                break;
            case 12:
                url = "market://details?id=" + "com.alralio.talking.spitfire";
                break;
            default:
                url = "market://details?id=" + "com.alralio.mole";
        }
        // Opening fails when no installed app handles the market scheme. The toast is posted with
        // runOnUiThread so it is shown on the UI thread.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (CCDirector.sharedDirector().getActivity() != null) {
            try {
                CCDirector.sharedDirector().getActivity().startActivity(intent);
            } catch (Exception e) {
                CCDirector.sharedDirector().getActivity().runOnUiThread(new MarketErrorToast(this));
            }
        }
    }

    /**
     * The point must be in GL coordinates. The first icon whose bounding box contains it wins, and
     * a miss does nothing. The loop relies on icons holding iconCount entries, as createIcons
     * builds it.
     */
    private void handleTouch(CGPoint touchPoint) {
        for (int i = 0; i < iconCount; i++) {
            CCSprite icon = (CCSprite) icons.get(i);
            if (CGRect.containsPoint(icon.getBoundingBox(), touchPoint)) {
                openMarketPage(icon.getTag());
                break;
            }
        }
    }

    private void createBackground() {
        CCSprite background = CCSprite.sprite("default_background.jpg");
        background.setPosition(360, 640);
        addChild(background);

        CCLabel label = CCLabel.makeLabel("Family", "KeiserSousa.ttf", 78);


        label.setColor(ccColor3B.ccBLACK);
        label.setPosition(360, 1177.6f);
        addChild(label, 3);

        // The close method is named by this string, so renaming ccsMoreClose needs this string
        // changed too.
        ScaleButton closeMenuItem = ScaleButton.create(CCSprite.sprite("close_1.png", true),
                this, "ccsMoreClose");
        closeMenuItem.setPosition(360, 192);
        CCMenu myMenu = CCMenu.menu(closeMenuItem);
        myMenu.setAnchorPoint(0, 0);
        myMenu.setPosition(0, 0);
        addChild(myMenu);
    }


    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        // Converts the touch from view coordinates to GL coordinates before hit testing. Every
        // touch is reported as handled.
        CGPoint touchPoint = CGPoint.ccp(event.getX(), event.getY());
        handleTouch(CCDirector.sharedDirector().convertToGL(touchPoint));
        return true;
    }

    public void ccsMoreClose(Object sender) {
        SceneManager.getInstance().switchScene(SceneManager.menuScene);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // ccTouchesBegan receives touches only after this call.
        setIsTouchEnabled(true);
    }

    @Override
    public void onExit() {
        super.onExit();
    }
}
