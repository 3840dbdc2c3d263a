/*
 * Checks the two ways a run ends on the ScoreForm screen. A qualifying score is saved under a name
 * and then listed under Scores. Leaving by Back ends on a plain game-over form. Both tests share
 * one started MIDlet, and endOfRun drives it from the main menu into a fresh run and ends that
 * run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Each test starts a run from the menu and ends back on it. */
public class GameOverTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    static Form endOfRun(int score) throws Exception {
        Phone.waitForScreen("MainMenu");
        Phone.choose("Play");
        Phone.waitForScreen("GameCanvas");
        Object player = Phone.get("GameCanvas.player");
        assertEquals(0, Phone.get(player, "score"));
        assertEquals(3, Phone.get(player, "lives"));
        // Zero lives with a score above zero ends the run through score entry; with no score, the
        // test leaves by the game screen's Back command instead.
        if (score > 0) {
            Phone.set(player, "score", score);
            Phone.set(player, "lives", 0);
        } else {
            Phone.choose("Back");
        }
        Phone.waitForScreen("ScoreForm");
        return (Form) Phone.current();
    }

    static String text(Form f, int item) {
        return ((StringItem) f.get(item)).getText();
    }

    @Test
    public void qualifyingScoreIsSavedUnderItsNameAndListedInScores() throws Exception {
        Form form = endOfRun(7);
        assertEquals("Scores", form.getTitle());
        assertEquals("Score:7", text(form, 0));
        ((TextField) form.get(1)).setString("Ann");
        Phone.choose("Save");
        assertEquals(1, form.size());
        assertEquals("1. Ann 7\n", text(form, 0));
        Phone.choose("OK");

        Phone.waitForScreen("MainMenu");
        Phone.choose("Scores");
        Phone.waitForScreen("ScoreForm");
        assertEquals("1. Ann 7\n", text((Form) Phone.current(), 0));
        Phone.choose("OK");
    }

    @Test
    public void backOnTheGameScreenEndsInThePlainGameOverForm() throws Exception {
        Form form = endOfRun(0);
        assertEquals("Game over", form.getTitle());
        assertEquals("Score: 0", text(form, 0));
        // A run left by Back offers only OK, with no Save.
        assertTrue(Phone.commands(form).size() == 1);
        Phone.choose("OK");
    }
}
