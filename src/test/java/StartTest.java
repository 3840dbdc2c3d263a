/*
 * Checks the first screen after start: a form titled BoarderFun whose only item is the logo image,
 * with six commands in a fixed order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertTrue(((ImageItem) menu.get(0)).getImage() != null);
        assertEquals("[Play, Help, Back, Scores, Sound, About]", Phone.labels());
    }
}
