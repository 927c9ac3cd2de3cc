/*
 * Drives the puzzle. The chooser strip, opened from the robot screen, pages by swipes, and a tap
 * on its centre opens the current picture as a 3x3 board in PuzzlePhoto. On the board, dragging
 * one tile onto another swaps them in tileOrder and counts a step. Drags that end off the grid
 * change nothing, and a clock label counts up. Toolbar buttons show the whole picture, restart
 * with the same bitmap, and close to the chooser. Solving shows the win picture and stops the
 * clock; the next touch leaves.
 */
package com.alralio.talking.robot;

import static org.junit.Assert.*;

import com.alralio.talking.robot.manager.SceneManager;
import com.alralio.talking.robot.puzzle.PuzzleLayer;
import com.alralio.talking.robot.puzzle.PuzzlePhoto;
import com.alralio.talking.robot.scene.PrologueLayer;
import com.alralio.talking.robot.scene3.GameLayer;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

public class PuzzleTest extends AppHarness {

    private PrologueLayer openChooser() {
        // The puzzle button at (645, 1152) switches to the chooser at once. The second child of
        // that scene is the paging strip.
        tap(645, 1152);
        assertTrue(scene() instanceof PuzzleLayer);
        return (PrologueLayer) ((CCNode) scene()).children.get(1);
    }

    private com.alralio.talking.robot.scene.PuzzleLayer openBoard() {
        openChooser();
        // A leftward swipe, then a centre tap. 2.2 seconds covers the change to PuzzlePhoto,
        // matching the timing in the first test.
        drag(600, 640, 200, 640);
        run(0.5);
        tap(360, 640);
        run(2.2);
        assertTrue(scene() instanceof PuzzlePhoto);
        // Two classes share the name PuzzleLayer. The board is the one in the scene package, the
        // first child of PuzzlePhoto.
        return (com.alralio.talking.robot.scene.PuzzleLayer) ((CCNode) scene()).children.get(0);
    }

    private static float[] slot(int s) {
        // Design-space centre of slot s on a 3x3 grid of 240x396 cells, with rows counted up from
        // the bottom. Slot 4 gives (360, 594) and slot 8 gives (600, 990).
        return new float[] { s % 3 * 240 + 120, s / 3 * 396 + 198 };
    }

    private void dragTile(int from, int to) {
        drag(slot(from)[0], slot(from)[1], slot(to)[0], slot(to)[1]);
    }

    @Test
    public void swipeMovesAPageAndATapOpensItsPictureOnTheBoard() throws Exception {
        PrologueLayer strip = openChooser();
        drag(600, 640, 200, 640);
        drag(600, 640, 200, 640);
        run(0.5);
        assertEquals(1, field(strip, "currentPage"));
        // The strip's x offset after paging, checked within 1 unit.
        assertEquals(-554.4f, strip.posX, 1);
        tap(360, 640);
        run(1);
        // One second after the tap the scene is still the chooser; by 2.2 seconds it is the board.
        assertTrue(scene() instanceof PuzzleLayer);
        run(1.2);
        assertTrue(scene() instanceof PuzzlePhoto);
        assertEquals(SceneManager.photoUploadScene, SceneManager.getInstance().currentScene);
        // Switches back by hand to check that the chooser's close button at (360, 182.4) returns
        // to the robot.
        SceneManager.getInstance().switchScene(SceneManager.puzzleScene);
        tap(360, 182.4f);
        assertTrue(scene() instanceof GameLayer);
    }

    @Test
    public void dragSwapsTilesCountsStepsAndTheClockRuns() throws Exception {
        com.alralio.talking.robot.scene.PuzzleLayer board = openBoard();
        // This is the board's own array, so later swaps show up in it without reading the field
        // again.
        int[] order = (int[]) field(board, "tileOrder");
        int first = order[0], second = order[1];
        dragTile(0, 1);
        assertEquals(first, order[1]);
        assertEquals(second, order[0]);
        assertEquals(1, field(board, "stepCount"));
        assertEquals("1", field(field(board, "stepCountLabel"), "text"));
        run(3);
        // After three looper seconds the clock should read 00:03, allowing up to two seconds more.
        assertTrue(String.valueOf(field(field(board, "timeLabel"), "text")).matches("00:0[3-5]"));

        // The grid's top edge is 3 × 396 = 1188, so a drag ending at y 1250 is outside it: no swap
        // and no step.
        drag(slot(0)[0], slot(0)[1], 360, 1250);
        assertEquals(second, order[0]);
        assertEquals(1, field(board, "stepCount"));
    }

    @Test
    public void viewRestartAndClose() throws Exception {
        com.alralio.talking.robot.scene.PuzzleLayer board = openBoard();
        CCNode picture = (CCNode) field(board, "winImage");
        Object bitmap = field(board, "pictureBitmap");
        tap(67.5f, 1228.8f);
        // The view button shows the whole picture, and a tap anywhere hides it again.
        assertTrue(picture.getVisible());
        tap(700, 1100);
        assertFalse(picture.getVisible());
        // Restart builds a new board but keeps the same picture bitmap. The close button then
        // returns to the chooser.
        tap(180, 1228.8f);
        assertNotSame(board, ((CCNode) scene()).children.get(0));
        assertSame(bitmap, field(((CCNode) scene()).children.get(0), "pictureBitmap"));
        tap(660, 1228.8f);
        assertTrue(scene() instanceof PuzzleLayer);
    }

    @Test
    public void solvingShowsTheWinAndTheNextTouchLeaves() throws Exception {
        com.alralio.talking.robot.scene.PuzzleLayer board = openBoard();
        int[] order = (int[]) field(board, "tileOrder");
        // For each slot, the tile that belongs there is found further on and dragged in. The inner
        // loop stops once the slot holds its tile, so at most eight drags are made.
        for (int s = 0; s < 9; s++)
            for (int t = s + 1; t < 9 && order[s] != s; t++)
                if (order[t] == s)
                    dragTile(t, s);
        run(0.1);
        assertTrue(((CCNode) field(board, "winImage")).getVisible());
        assertTrue(((CCNode) field(board, "winLabel")).getVisible());
        Object time = field(field(board, "timeLabel"), "text");
        run(2);
        // After the win the clock no longer changes.
        assertEquals(time, field(field(board, "timeLabel"), "text"));
        tap(360, 640);
        assertTrue(scene() instanceof PuzzleLayer);
    }
}
