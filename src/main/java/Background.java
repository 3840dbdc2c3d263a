import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The slope behind everything: the five images side by side, the first one left of the screen,
 * shifted by what steering scrolls.
 */
public class Background {
    public static Image[] backgrounds;
    private int offset;

    public void draw(Graphics g) {
        int x = offset - backgrounds[0].getWidth();
        for (int i = 0; i < backgrounds.length; i++) {
            g.drawImage(backgrounds[i], x, 0, Graphics.TOP | Graphics.LEFT);
            x += backgrounds[i].getWidth();
        }
    }

    public void scroll(int amount) {
        offset += amount;
    }

    /**
     * Back to the start of the slope, at each level start.
     */
    public void reset() {
        offset = 0;
    }
}
