import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite base of the player and the objects on the slope: one frame of an image cut into equal
 * frames, row by row, drawn at a position, with a collision rectangle relative to it.
 */
public class Scoreboard {
    private Image image;
    int spriteWidth, spriteHeight;
    /**
     * The frame drawn; a negative frame draws nothing.
     */
    int frame;
    private int x, y;
    private boolean visible = true;
    private int boundsX, boundsY, boundsWidth, boundsHeight;

    public Scoreboard(int width, int height, Image image) {
        this.image = image;
        spriteWidth = width;
        spriteHeight = height;
        setBounds(0, 0, width, height);
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setBounds(int x, int y, int width, int height) {
        boundsX = x;
        boundsY = y;
        boundsWidth = width;
        boundsHeight = height;
    }

    public boolean collidesWith(Scoreboard other) {
        if (!visible || !other.visible) {
            return false;
        }
        int left = x + boundsX, top = y + boundsY;
        int otherLeft = other.x + other.boundsX, otherTop = other.y + other.boundsY;
        return left < otherLeft + other.boundsWidth && otherLeft < left + boundsWidth
                && top < otherTop + other.boundsHeight && otherTop < top + boundsHeight;
    }

    public void draw(Graphics g) {
        if (!visible || frame < 0) {
            return;
        }
        int columns = image.getWidth() / spriteWidth;
        g.drawRegion(image, (frame % columns) * spriteWidth, (frame / columns) * spriteHeight, spriteWidth,
                spriteHeight, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
