/*
 * Drives the main menu's Help, About and Sound commands and checks that the game loop stops
 * ticking while the game screen is hidden. The MIDlet is started once for the class, and its first
 * screen is kept as menu. Each test goes back to that menu, through dismiss or by setting it
 * current, so the next test starts there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Help, About, Sound and the pause of the game loop; each test starts and ends on the menu. */
public class MenuTest {
    static Displayable menu;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        menu = Phone.current();
    }

    static Alert alert(String command) throws Exception {
        Phone.waitForScreen("MainMenu");
        Phone.choose(command);
        // Alerts are matched by type, since waitForScreen needs a class name.
        Phone.waitFor("an alert", 5000, () -> Phone.current() instanceof Alert);
        return (Alert) Phone.current();
    }

    static void dismiss() throws Exception {
        // Sends the alert's dismiss command the way the emulator does when an alert is closed,
        // then waits for the menu to return.
        Phone.display().commandAction(Alert.DISMISS_COMMAND, Phone.current());
        Phone.waitForScreen("MainMenu");
    }

    @Test
    public void helpTellsTheSevenLinesAndAboutTheVersion() throws Exception {
        Alert help = alert("Help");
        assertEquals("Help", help.getTitle());
        String[] lines = help.getString().split("\n");
        assertEquals(7, lines.length);
        assertEquals("4/6 or left/right: steer", lines[0]);
        dismiss();

        Alert about = alert("About");
        assertEquals("BoarderFun 1.0\nExample Studio", about.getString());
        dismiss();
    }

    @Test
    public void soundOffStartsNoTuneAndTheGamesSoundSwitchesItBackOn() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The Sound class prints a line only when a tune plays, so output is captured to see which
        // tunes start; autoflush makes each line visible at once.
        System.setOut(new PrintStream(printed, true));
        try {
            Phone.waitForScreen("MainMenu");
            // Sound on the menu turns sound off before the run starts, and the sleep gives the
            // loop time to start a tune it must not play.
            Phone.choose("Sound");
            Phone.choose("Play");
            Phone.waitForScreen("GameCanvas");
            Thread.sleep(300);
            assertFalse(printed.toString(), printed.toString().contains("Sound: tune"));

            Phone.choose("Sound");
            // a gate out of the player's reach: the missed-gate tune starts
            Phone.call("ObjectManager", "spawn", 17, 0);
            Phone.waitFor("the missed-gate tune", 10000, () -> printed.toString().contains("tune of 24 bytes"));
        } finally {
            // Restored in finally so that a failed assertion leaves neither the capture nor the
            // game screen in place.
            System.setOut(out);
            Phone.display().setCurrent(menu);
        }
    }

    @Test
    public void theLoopPausesWhileTheGameScreenIsHidden() throws Exception {
        Phone.waitForScreen("MainMenu");
        Phone.choose("Play");
        Phone.waitForScreen("GameCanvas");
        Displayable game = Phone.current();
        Object level = Phone.get("GameCanvas.level");
        // Waiting for the first row proves the loop is running before the screen is hidden.
        Phone.waitFor("a row", 5000, () -> Phone.get(level, "rowIndex").equals(1));

        Phone.display().setCurrent(menu);
        Phone.waitForScreen("MainMenu");
        Phone.waitForPause(game);
        Object ticks = Phone.get(level, "tickCounter");
        Thread.sleep(300);
        // While the loop is paused, the tick counter must not move during the sleep.
        assertEquals(ticks, Phone.get(level, "tickCounter"));

        Phone.display().setCurrent(game);
        Phone.waitFor("the loop to go on", 5000, () -> !ticks.equals(Phone.get(level, "tickCounter")));
        Phone.display().setCurrent(menu);
        // Pausing and resuming must keep the same loop thread alive rather than end it.
        assertTrue(((Thread) Phone.get(game, "loop")).isAlive());
    }
}
