/*
 * Calls ScoreRules by name in the emulator's class loader, with a five-entry table kept in stores
 * of the test's own.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** The top-score table of the running MIDlet, in a record store of its own. */
public class ScoreRulesTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    static void register(String store) throws Exception {
        Phone.call("ScoreRules", "register", store, 5, (byte) 2);
    }

    static boolean qualifies(int score) throws Exception {
        return (Boolean) Phone.call("ScoreRules", "qualifies", score);
    }

    static void save(String name, int score) throws Exception {
        Phone.call("ScoreRules", "saveScore", name, score);
    }

    static String table() throws Exception {
        return Phone.call("ScoreRules", "scoreText").toString();
    }

    @Test
    public void fiveBestFirstTheSixthDroppedAndReadBackFromTheStore() throws Exception {
        register("RULES");
        // An empty table takes any score.
        assertEquals(true, qualifies(1));
        save("a", 5);
        save("b", 9);
        save("c", 1);
        save("d", 7);
        assertEquals(true, qualifies(1));
        save("e", 3);
        assertEquals("1. b 9\n2. d 7\n3. a 5\n4. e 3\n5. c 1\n", table());

        // The table is full and its lowest entry is 1, so 1 ties and 0 is lower, and neither
        // qualifies; 2 does.
        assertEquals(false, qualifies(1));
        assertEquals(false, qualifies(0));
        assertEquals(true, qualifies(2));
        save("f", 6);
        assertEquals("1. b 9\n2. d 7\n3. f 6\n4. a 5\n5. e 3\n", table());

        // Registering another store replaces the table in memory; registering RULES again reads
        // the saved record back.
        register("OTHER");
        assertEquals("", table());
        register("RULES");
        assertEquals("1. b 9\n2. d 7\n3. f 6\n4. a 5\n5. e 3\n", table());
    }
}
