/*
 * Checks that Back on the first screen ends the MIDlet, by polling until the emulator's current
 * MIDlet is no longer Game.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

    @Test
    public void backOnTheMenuEndsTheMidlet() throws Exception {
        Phone.start();
        Phone.choose("Back");
        Phone.waitFor("the MIDlet to end", 5000,
                () -> !MIDletBridge.getCurrentMIDlet().getClass().getName().equals("Game"));
        assertFalse(MIDletBridge.getMIDletAccess().midlet.getClass().getName().equals("Game"));
    }
}
