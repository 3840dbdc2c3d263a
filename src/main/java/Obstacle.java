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

    public Obstacle(int width, int height, Image image, int kind) {
        super(width, height, image);
        this.kind = kind;
    }

    public Obstacle(int kind) {
        super(widths[kind], heights[kind], images[kind]);
        looping = false;
        loopDelay = 0;
        this.kind = kind;
        // The collision box is a strip offsets[kind] tall at the bottom, inset 2 px on each side. For
        // kind 9 that is 60x10 at y 54.
        setBounds(2, heights[kind] - offsets[kind], widths[kind] - 4, offsets[kind]);
    }

    /**
     * Unlike Obstacle(int), this constructor sets no collision bounds.
     */
    public Obstacle(int kind, boolean looping, int loopDelay) throws Exception {
        super(widths[kind], heights[kind], images[kind]);
        this.looping = looping;
        this.loopDelay = loopDelay;
        this.kind = kind;
    }

    // Places the obstacle back at the bottom in a column; returns whether it was still visible.
    public boolean place(int column) {
        boolean wasVisible = isVisible();
        drift = 0;
        yOffset = -3;
        // Column step is (screenWidth+60)/10. With width 100 the step is 16, so column 5 lands at
        // 80-70 = 10, minus lateralPos.
        setPosition(
                -GameCanvas.player.lateralPos + ((GameCanvas.screenWidth + 60) / 10) * column - 70,
                GameCanvas.floorY);
        setVisible(true);
        setFrame(0);
        frame = 0;
        return wasVisible;
    }

    // Moves up the slope and picks a smaller frame the further away it gets.
    public void move() {
        int y = getY() + yOffset;
        setPosition(getX() + drift, y);
        int bottomEdge = y + spriteHeight;
        // Thresholds match LIMIT_A to LIMIT_D. A bottom edge at y 45 picks frame 2.
        if (bottomEdge < LIMIT_A) {
            setVisible(false);
            frame = -1;
        } else if (bottomEdge < LIMIT_B) {
            frame = 3;
        } else if (bottomEdge < LIMIT_C) {
            frame = 2;
        } else if (bottomEdge < LIMIT_D) {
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
