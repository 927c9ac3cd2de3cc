/*
 * Checks the robot screen: the scene's layer order, and the prologue running into an idle action
 * with music playing. It also checks how taps, swipes and the action button choose the robot's
 * actions and sounds and switch between robot and car. Further tests cover the stone and item
 * animations, the back key, the ad banner driven by SceneManager broadcasts, the prologue blocking
 * touch actions, and the rule for choosing the next idle. Sounds are checked through the shadow of
 * the engine's SoundPool.
 */
package com.alralio.talking.robot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alralio.talking.robot.animation.ActionTable;
import com.alralio.talking.robot.animation.RobotController;
import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.scene2.StoneLayer;
import com.alralio.talking.robot.scene3.GameLayer;
import com.alralio.talking.robot.scene3.HelpLayer;
import com.alralio.talking.robot.util.GameConfig;
import com.alralio.talking.robot.util.MusicPlayer;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class RobotScreenTest extends AppHarness {
    private boolean played(int resId) {
        // True once the engine's SoundPool has played that raw resource. The short runs before
        // each check give the sound time to start.
        return shadowOf(SoundEngine.sharedEngine().soundPool).wasResourcePlayed(resId);
    }

    @Test
    public void startShowsTheRobotPlayingThePrologueThenIdle() throws Exception {
        assertTrue(scene() instanceof GameLayer);
        assertEquals(SceneManager.menuScene, SceneManager.getInstance().currentScene);
        CCNode[] layers = ((CCNode) scene()).children.toArray(new CCNode[0]);
        assertEquals("BackgroundLayer PrologueLayer StoneLayer ActionLayer VideoShareLayer",
                String.join(" ", java.util.Arrays.stream(layers).map(l -> l.getClass().getSimpleName())
                        .toArray(String[]::new)));
        // VideoShareLayer starts hidden.
        assertFalse(layers[4].getVisible());
        run(1);
        assertEquals("prologue/prologue_", robot.getCurrentPath());
        assertTrue(robot.getFrameNumber() > 5);
        assertTrue(((android.media.MediaPlayer) field(MusicPlayer.getInstance(), "player")).isPlaying());
        toIdle();
    }

    @Test
    public void tapsOnHeadAndBellyPlayTheirActionsOnlyWhileIdle() {
        // Ignored while the prologue plays.
        tap(300, 400);
        assertEquals("prologue/prologue_", robot.getCurrentPath());
        toIdle();
        tap(300, 400);
        assertEquals("head/touchhead_", robot.getCurrentPath());
        run(0.2);
        assertTrue(played(R.raw.touchhead));
        // A belly tap during the head action is ignored; three seconds later the same tap plays.
        tap(300, 700);
        assertEquals("head/touchhead_", robot.getCurrentPath());
        run(3);
        tap(300, 700);
        assertEquals("belly/touchbelly_", robot.getCurrentPath());
        run(0.2);
        assertTrue(played(R.raw.belly));
    }

    @Test
    public void swipesTurnTheRobot() {
        toIdle();
        // A 100-unit swipe leaves the robot idle, while 300 units turns it. A rightward swipe
        // plays turnleft and a leftward one turnright.
        drag(100, 1000, 200, 1000);
        assertTrue(robot.isIdleAction());
        drag(100, 1000, 400, 1000);
        assertEquals("turnl/turnleft_", robot.getCurrentPath());
        run(2);
        drag(600, 1000, 300, 1000);
        assertEquals("turnr/turnright_", robot.getCurrentPath());
    }

    @Test
    public void firstActionSwitchesToTheCarAndBack() {
        toIdle();
        tap(645, 176);
        assertEquals("action1/action1_", robot.getCurrentPath());
        // The frame number is 68 at the start and has dropped 0.2 seconds later.
        assertEquals(68, robot.getFrameNumber());
        run(0.2);
        assertTrue(robot.getFrameNumber() < 68);
        assertTrue(played(R.raw.action1));
        run(6);
        // Six seconds later the action has ended and quality is 2, so idles, touches and sounds
        // come from the car set.
        assertEquals(2, GameConfig.quality);
        assertTrue(robot.getCurrentPath().startsWith("car/idle"));
        tap(300, 400);
        assertEquals("car/head/touchhead_", robot.getCurrentPath());
        run(0.2);
        assertTrue(played(R.raw.xiaoche_up));
        run(1.5);
        // The same button pressed on the car goes back: quality returns to 1 and the idles to the
        // robot's.
        tap(645, 176);
        run(0.2);
        assertTrue(robot.getFrameNumber() < 10);
        run(6);
        assertEquals(1, GameConfig.quality);
        assertTrue(robot.getCurrentPath().startsWith("idle"));
    }

    @Test
    public void stoneAndItemsAnimateAndCanBeTappedAgain() throws Exception {
        StoneLayer stones = (StoneLayer) ((CCNode) scene()).children.get(2);
        CCSprite stone = (CCSprite) field(stones, "stoneSprite"), item = (CCSprite) field(stones, "firstItem"), cloud = (CCSprite) field(stones, "cloud");
        Object firstTexture = stone.getTexture();
        // The stone at (640, 330) stays busy until its animation ends, about 1.7 seconds here;
        // after that a tap starts it again.
        tap(640, 330);
        assertFalse((Boolean) field(stones, "stoneReady"));
        run(0.5);
        assertNotSame(firstTexture, stone.getTexture());
        run(1.2);
        assertTrue((Boolean) field(stones, "stoneReady"));
        tap(640, 330);
        assertFalse((Boolean) field(stones, "stoneReady"));

        // The first item at (500, 370) slides left and can be tapped again within a second. Seven
        // seconds after the tap it is back at x 500.
        tap(500, 370);
        assertFalse((Boolean) field(stones, "firstReady"));
        run(1);
        assertTrue(item.posX < 500);
        assertTrue((Boolean) field(stones, "firstReady"));
        run(6);
        assertEquals(500, item.posX, 1);

        // By now the cloud has drifted left of 370. 44 seconds later it is again within 10 units
        // of that spot.
        float drifted = cloud.posX;
        assertTrue(drifted < 370);
        run(44);
        assertEquals(drifted, cloud.posX, 10);
    }

    @Test
    public void backKeyClosesTheAppOnTheRobotScreenOnly() {
        // From the help scene, back returns to the robot without finishing. A second back on the
        // robot finishes the activity.
        SceneManager.getInstance().switchScene(SceneManager.helpScene);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(scene() instanceof GameLayer);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adBroadcastsShowAndPlaceTheBanner() {
        // The banner is the frame's second child, after the GL view. It shows at the top at
        // startup, and the help scene moves it to the bottom.
        View banner = ((FrameLayout) view.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        tap(645, 976);
        run(0.1);
        assertTrue(scene() instanceof HelpLayer);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        SceneManager.getInstance().setAdVisible(false, "1");
        // The hide request travels as a broadcast, so the looper must run before the banner is
        // gone.
        run(0.1);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void thePrologueBlocksTouchActionsButNotIdle() {
        // Action 12 is refused while the prologue plays, but idle action 7 replaces the prologue.
        robot.play(ActionTable.getAction(12));
        assertEquals("prologue/prologue_", robot.getCurrentPath());
        robot.play(ActionTable.getAction(7));
        assertEquals("idle2/idle2_", robot.getCurrentPath());
    }

    @Test
    public void idleChoiceNeverRepeatsButForIdle2RightAfterAReset() throws Exception {
        Method choose = RobotController.class.getDeclaredMethod("chooseNextIdle");
        // chooseNextIdle is private, so reflection calls it 60 times, reading idleTicks before
        // each call.
        choose.setAccessible(true);
        String last = robot.getCurrentPath();
        for (int i = 0; i < 60; i++) {
            int ticks = (Integer) field(robot, "idleTicks");
            choose.invoke(robot);
            String path = robot.getCurrentPath();
            // Two equal paths in a row are allowed only for idle2, and only when idleTicks was 1
            // before the call.
            if (path.equals(last))
                assertTrue(path.equals("idle2/idle2_") && ticks == 1);
            last = path;
        }
    }
}
