package com.alralio.talking.robot;

import static org.junit.Assert.*;

import com.alralio.talking.robot.animation.RobotController;
import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.scene3.GameLayer;

import org.junit.Test;

public class RobotScreenTest extends AppHarness {

    @Test
    public void startShowsTheRobotPlayingThePrologueThenIdle() throws Exception {
        assertTrue(scene() instanceof GameLayer);
        assertEquals(SceneManager.menuScene, SceneManager.getInstance().currentScene);
        run(1);
        RobotController robot = RobotController.getInstance();
        assertEquals("prologue/prologue_", robot.getCurrentPath());
        assertTrue(robot.getFrameNumber() > 5);
        toIdle();
    }
}
