/*
 * Seven passes each run the looper two more seconds, labelled 2 to 14 s. Each pass then lists the
 * visible direct children of the running scene and the robot's frame.
 */
package com.alralio.talking.robot;

import com.alralio.talking.robot.animation.RobotController;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

/** The README's start: MainActivity in Robolectric, the looper run for 14 s, what shows printed. */
public class StartExample extends AppHarness {

    @Test
    public void start() {
        for (int second = 2; second <= 14; second += 2) {
            run(2);
            StringBuilder layers = new StringBuilder();
            for (CCNode layer : ((CCNode) scene()).children)
                if (layer.getVisible())
                    layers.append(' ').append(layer.getClass().getSimpleName());
            RobotController robot = RobotController.getInstance();
            // The frame number is zero-padded to three digits, so frame 7 prints as 007.jpg after
            // the path.
            System.out.printf("%2d s: %s,%s, robot frame %s%03d.jpg%n", second, scene().getClass().getSimpleName(),
                    layers, robot.getCurrentPath(), robot.getFrameNumber());
        }
    }
}
