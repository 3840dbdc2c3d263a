/*
 * Moves a skier obstacle up the slope while it sways from side to side. place sets it at a column
 * on the floor line, and each move lifts it 1 px, shifts it 2 px sideways and reverses the
 * sideways direction once the sway count passes SWAY_MAX.
 */
import javax.microedition.lcdui.Image;

public class Skier extends Obstacle {
    public static Image skierImage;
    public static final int SWAY_MAX = 10;

    int sway;
    int swayDir;

    public Skier() throws Exception {
        super(24, 24, skierImage, Level.TYPE_14);
    }

    /**
     * Ignores the player's lateralPos, unlike Obstacle.place, and keeps the current sway count.
     */
    public boolean place(int column) {
        boolean wasVisible = false;
        drift = 2;
        yOffset = -1;
        swayDir = -1;
        frame = 0;
        setPosition(
                (GameCanvas.screenWidth / 10) * column,
                GameCanvas.floorY);
        if (isVisible()) {
            wasVisible = true;
        }
        setVisible(true);
        return wasVisible;
    }

    public void move() {
        int y = getY() + yOffset;
        setPosition(getX() + drift, y);
        if (y + spriteHeight < LIMIT_A) {
            setVisible(false);
        }
        // sway changes by 1 each move. From 0 it reaches -11, reverses, climbs to 11 and reverses
        // again, so each swing lasts 22 moves.
        if (Math.abs(sway) > SWAY_MAX) {
            swayDir = -swayDir;
            drift = -drift;
        }
        if (swayDir < 0) {
            frame = 2;
        } else {
            frame = 1;
        }
        sway += swayDir;
    }
}
