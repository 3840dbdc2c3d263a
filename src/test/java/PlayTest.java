/*
 * Plays level one from a fresh start. The slope fills with objects, one step left moves both the
 * objects and the background, and skipping to the last row leads on to level two.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class PlayTest {

    @Test
    public void playFillsTheSlopeSteersAndGoesOnToLevelTwo() throws Exception {
        Phone.start();
        Phone.choose("Play");
        Phone.waitForScreen("GameCanvas");
        Object level = Phone.get("GameCanvas.level");
        assertEquals("Val Thorens", Phone.get(level, "resortName"));
        Vector objects = (Vector) Phone.get("ObjectManager.objects");
        Phone.waitFor("objects from l1.bin", 5000, () -> objects.size() > 0);

        Object player = Phone.get("GameCanvas.player");
        Object tree = objects.lastElement();
        int x = (Integer) Phone.get(tree, "x");
        Phone.key('4');
        // Pressing 4 steers left: lateralPos reads -5, while the tree's x and the background
        // offset each move 4 the other way.
        Phone.waitFor("a step left", 2000, () -> Phone.get(player, "lateralPos").equals(-5));
        assertEquals(x + 4, Phone.get(tree, "x"));
        assertEquals(4, Phone.get(Phone.get("GameCanvas.background"), "offset"));

        // Skip to the last row, the finish jump; once it has passed the player, level 2 starts.
        Phone.set(level, "rowIndex", (Integer) Phone.get(level, "height") - 1);
        // Allows up to 15 seconds for the finish jump to scroll past and the next level to load.
        Phone.waitFor("level 2", 15000, () -> "Kranjska gora".equals(Phone.get(level, "resortName")));
        assertEquals(2, Phone.get("Level.levelNumber"));
        // The skip must cost no lives and count no misses.
        assertTrue((Integer) Phone.get(player, "lives") > 0);
        assertEquals(0, Phone.get(player, "misses"));
    }
}
