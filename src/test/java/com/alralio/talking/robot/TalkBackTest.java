/*
 * Feeds microphone buffers through the harness fields and checks the robot's actions and Speaker's
 * output. listenFor steps the looper while collecting action paths, and crossingsPerSample gauges
 * the written sound's pitch from its sign changes.
 */
package com.alralio.talking.robot;

import static org.junit.Assert.*;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class TalkBackTest extends AppHarness {

    /** The actions the robot goes through while the looper runs and the microphone is read. */
    private Set<String> listenFor(double realSeconds) {
        Set<String> seen = new LinkedHashSet<>();
        // The loop is bounded by wall-clock time, not looper time: each pass advances the looper
        // 0.04 s and also sleeps 15 ms of real time.
        long end = System.currentTimeMillis() + (long) (realSeconds * 1000);
        while (System.currentTimeMillis() < end) {
            seen.add(robot.getCurrentPath());
            run(0.04);
            sleep(15);
        }
        return seen;
    }

    /**
     * Crossings are counted over every sample, but only samples larger than 100 in size count
     * toward the divisor. With no loud samples the result is infinite or NaN, and the first bound
     * fails.
     */
    private static double crossingsPerSample(Iterable<short[]> buffers) {
        int crossings = 0, samples = 0;
        short last = 0;
        for (short[] buffer : buffers)
            for (short s : buffer) {
                if (Math.abs(s) > 100)
                    samples++;
                if ((last < 0) != (s < 0))
                    crossings++;
                last = s;
            }
        return crossings / (double) samples;
    }

    @Test
    public void aLoudToneIsRepeatedLower() {
        toIdle();
        listenFor(0.7);
        loudBuffers = 3;
        Set<String> seen = listenFor(3);
        assertTrue(seen.toString(), seen.contains("listen/listen_"));
        assertTrue(seen.toString(), seen.contains("speakend/speakend_"));
        assertTrue(robot.isIdleAction());
        assertFalse(Speaker.written.isEmpty());
        // There are two crossings per cycle, so 1000 Hz gives 2000/44100 ≈ 0.045 per sample. The
        // bounds accept about 0.018 to 0.032, which is a pitch of 400 to 700 Hz.
        double tone = 2 * 1000 / 44100.0;
        assertTrue(crossingsPerSample(Speaker.written) < 0.7 * tone);
        assertTrue(crossingsPerSample(Speaker.written) > 0.4 * tone);
    }

    @Test
    public void quietSoundStartsNothing() {
        toIdle();
        listenFor(0.7);
        loudness = 3000;
        loudBuffers = 5;
        assertFalse(listenFor(1.5).contains("listen/listen_"));
        assertTrue(Speaker.written.isEmpty());
    }

    @Test
    public void theFirstTenBuffersAreSkipped() {
        loudBuffers = 8;
        toIdle();
        assertFalse(listenFor(1.5).contains("listen/listen_"));
        assertEquals(0, loudBuffers);
    }
}
