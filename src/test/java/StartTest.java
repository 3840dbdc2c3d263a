import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheMenuWithLogoAndSixCommands() throws Exception {
        Phone.start();
        Form menu = (Form) Phone.current();
        assertEquals("BoarderFun", menu.getTitle());
        assertEquals(1, menu.size());
        assertTrue(menu.get(0) instanceof ImageItem);
        assertTrue(((ImageItem) menu.get(0)).getImage() != null);
        Vector labels = new Vector();
        for (Object c : Phone.commands(menu)) {
            labels.addElement(((Command) c).getLabel());
        }
        assertEquals(6, labels.size());
        for (String label : new String[] {"Play", "Scores", "Help", "About", "Back", "Sound"}) {
            assertTrue(labels + " holds " + label, labels.contains(label));
        }
    }
}
