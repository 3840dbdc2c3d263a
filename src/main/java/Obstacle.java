import javax.microedition.lcdui.Image;

/**
 * kind indexes images, widths, heights and offsets. The tables have 13 entries, 0 to 12.
 */
public class Obstacle extends Scoreboard {
    public static Image[] images = new Image[13];
    public static byte[] widths = new byte[]{24, 24, 24, 24, 24, 24, 24, 24, 8, 64, 48, 32, 32};
    public static byte[] heights = new byte[]{24, 24, 24, 24, 24, 8, 24, 24, 8, 64, 8, 24, 24};
    public static byte[] offsets = new byte[]{6, 6, 6, 6, 6, 2, 6, 6, 2, 10, 2, 8, 8};
    public static final int LIMIT_A = 35;
    public static final int LIMIT_B = 40;
    public static final int LIMIT_C = 50;
    public static final int LIMIT_D = 60;
    int drift;
    int yOffset;
    boolean looping;
    boolean flip;
    int loopDelay;
    int frameCounter;
    int kind;

    public Obstacle(int i, int i0, Image image, int i1) {
        super(i, i0, image);
        kind = i1;
    }

    public Obstacle(int i) {
        super(widths[i], heights[i], images[i]);
        looping = false;
        loopDelay = 0;
        kind = i;
        // The collision box is a strip offsets[i] tall at the bottom, inset 2 px on each side. For
        // kind 9 that is 60x10 at y 54.
        setBounds(2, heights[i] - offsets[i], widths[i] - 4, offsets[i]);
    }

    /**
     * Unlike Obstacle(int), this constructor sets no collision bounds.
     */
    public Obstacle(int i, boolean j, int i0) throws Exception {
        super(widths[i], heights[i], images[i]);
        looping = j;
        loopDelay = i0;
        kind = i;
    }

    // Places the obstacle back at the bottom in column i; returns whether it was still visible.
    public boolean checkCollision(int i) {
        boolean j = false;
        if (isVisible()) {
            j = true;
        }
        drift = 0;
        yOffset = -3;
        // Column step is (screenWidth+60)/10. With width 100 the step is 16, so column 5 lands at
        // 80-70 = 10, minus lateralPos.
        setPosition(
                -GameCanvas.player.lateralPos + ((GameCanvas.screenWidth + 60) / 10) * i - 70,
                GameCanvas.floorY);
        setVisible(true);
        setFrame(0);
        frame = 0;
        return j;
    }

    // Moves up the slope and picks a smaller frame the further away it gets.
    public void move() {
        int i = getY() + yOffset;
        setPosition(getX() + drift, i);
        int i0 = i + spriteHeight;
        // Thresholds match LIMIT_A to LIMIT_D. A bottom edge at y 45 picks frame 2.
        if (i0 < 35) {
            setVisible(false);
            frame = -1;
        } else if (i0 < 40) {
            frame = 3;
        } else if (i0 < 50) {
            frame = 2;
        } else if (i0 < 60) {
            frame = 1;
        } else {
            frame = 0;
        }
        // Looping sprites keep two frames per size, frame*2 and frame*2+1, and switch between them
        // every loopDelay+1 moves.
        if (looping) {
            if (frameCounter <= 0) {
                frameCounter = loopDelay;
                flip = !flip;
            } else {
                frameCounter--;
            }
            if (flip) {
                setFrame(frame << 1);
            } else {
                setFrame((frame << 1) + 1);
            }
        } else {
            setFrame(frame);
        }
    }

    /**
     * Costs one life and starts the crash sequence at ACTION_13.
     */
    public void hitPlayer() {
        Player p = GameCanvas.player;
        p.lives--;
        p.action = Player.ACTION_13;
        p.cooldown = 1;
        p.setFrame(Player.ACTION_13);
    }
}
