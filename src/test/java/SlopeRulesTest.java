/*
 * Checks scores, misses, crashes and coins by placing objects with ObjectManager and stepping the
 * game one tick at a time. The game screen is hidden once for the class so that its own loop stays
 * paused and only ride moves things. slope resets the player and the objects before each case.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules on the slope, with the game loop paused (the game screen hidden) and its ticks run
 * here: objects from ObjectManager.spawn rise past the player, who stands at column 5.
 */
public class SlopeRulesTest {
    /**
     * Object kinds passed to spawn.
     */
    static final int GATE = 17, TREE = 0, OTHER_TREE = 2, COIN = 11, OTHER_COIN = 12, JUMP = 21;
    static Object player, canvas;
    static Vector objects;

    @BeforeClass
    public static void playThenHideTheGameScreen() throws Exception {
        Phone.start();
        Object menu = Phone.current();
        Phone.choose("Play");
        Phone.waitForScreen("GameCanvas");
        canvas = Phone.current();
        Phone.display().setCurrent((javax.microedition.lcdui.Displayable) menu);
        Phone.waitForPause(canvas);
        player = Phone.get("GameCanvas.player");
        objects = (Vector) Phone.get("ObjectManager.objects");
    }

    /** A fresh player and an empty slope, then the objects spawned in their columns. */
    static void slope(int... kindsAndColumns) throws Exception {
        Phone.call("ObjectManager", "clear");
        Phone.call(player, "reset", true);
        // Score is zeroed so each case counts from nothing.
        Phone.set(player, "score", 0);
        for (int i = 0; i < kindsAndColumns.length; i += 2) {
            Phone.call("ObjectManager", "spawn", kindsAndColumns[i], kindsAndColumns[i + 1]);
        }
    }

    /** Ticks as the game loop does until the slope is empty. */
    static void ride() throws Exception {
        // Capped at 200 ticks, so an object that never leaves fails the assertion below instead of
        // hanging the test.
        for (int tick = 0; tick < 200 && objects.size() > 0; tick++) {
            Phone.call("ObjectManager", "removeDead");
            // Same order as the loop: objects don't move while action is 13, and input is handled
            // only after a key.
            if (!Phone.get(player, "action").equals(13)) {
                Phone.call("ObjectManager", "updateAll");
            }
            Phone.call(player, "updateState");
            if (!Phone.get("GameCanvas.lastKey").equals(0)) {
                Phone.call(player, "handleInput");
            }
        }
        assertEquals(0, objects.size());
    }

    @Test
    public void gatePassedScoresTwoAndGateMissedCostsOneAndWarns() throws Exception {
        slope(GATE, 5);
        ride();
        assertEquals(2, Phone.get(player, "score"));
        assertEquals(0, Phone.get(player, "misses"));

        // Cleared first so the assertion shows that this miss raised the warning.
        Phone.set("GameCanvas.showingWarning", false);
        slope(GATE, 0);
        ride();
        // Starting from 0, the miss takes one point: score -1, one miss.
        assertEquals(-1, Phone.get(player, "score"));
        assertEquals(1, Phone.get(player, "misses"));
        assertEquals(true, Phone.get("GameCanvas.showingWarning"));
    }

    @Test
    public void crashCostsOneLifeAndNoSecondDuringTheCrash() throws Exception {
        // Two trees in the player's column: the first crash takes a life, the second, during it,
        // takes none, and action is back to 0 afterwards.
        slope(TREE, 5, OTHER_TREE, 5);
        ride();
        assertEquals(2, Phone.get(player, "lives"));
        assertEquals(0, Phone.get(player, "action"));
    }

    @Test
    public void coinCountsOnlyWhileCrouching() throws Exception {
        slope(COIN, 5);
        ride();
        assertEquals(0, Phone.get(player, "score"));

        slope(OTHER_COIN, 5);
        // Holding 8 on the canvas crouches for the whole ride; it is released afterwards so the
        // key does not carry into later tests.
        Phone.call(canvas, "keyPressed", (int) '8');
        ride();
        Phone.call(canvas, "keyReleased", (int) '8');
        assertEquals(1, Phone.get(player, "score"));
    }

    @Test
    public void fourthMissEndsTheRun() throws Exception {
        // Three objects away from column 5 leave three misses and no lost life.
        slope(GATE, 0, GATE, 1, JUMP, 9);
        ride();
        assertEquals(3, Phone.get(player, "misses"));
        assertEquals(3, Phone.get(player, "lives"));
        // With no slope reset, this fourth miss adds to the three and takes all lives.
        Phone.call("ObjectManager", "spawn", GATE, 0);
        ride();
        assertEquals(0, Phone.get(player, "lives"));
        assertTrue((Integer) Phone.get(player, "misses") > 3);
    }

}
