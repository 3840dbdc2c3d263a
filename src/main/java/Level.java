/*
 * Reads a level grid from a resource and passes it to ObjectManager one row at a time through
 * advance calls from the game loop. loadLevel must run before advance, since it sets width, height
 * and tiles, and reset rewinds the row cursor. Once the rows run out, the level ends when the
 * finish jump's bottom edge is above the player's y. That raises the static levelNumber, capped at
 * the number of resort names.
 */
import java.io.DataInputStream;
import java.io.InputStream;

public class Level {
	public static int levelNumber;

	public static final String[] resortNames = { "Val Thorens", "Kranjska gora", "Lillehammer", "Nagano",
			"Salt Lake City" };

	/**
	 * loadLevel indexes resortNames with levelNumber - 1, so levelNumber must stay in 1..maxLevel.
	 */
	private static int maxLevel = resortNames.length;

	public static final byte TYPE_NONE = -1;
	public static final byte TYPE_0 = 0;
	public static final byte TYPE_1 = 1;
	public static final byte TYPE_2 = 2;
	public static final byte TYPE_3 = 3;
	public static final byte TYPE_4 = 4;
	public static final byte TYPE_5 = 5;
	public static final byte TYPE_6 = 6;
	public static final byte TYPE_7 = 7;
	public static final byte TYPE_8 = 8;
	public static final byte TYPE_9 = 9;
	public static final byte TYPE_10 = 10;
	public static final byte TYPE_11 = 11;
	public static final byte TYPE_12 = 12;
	public static final byte TYPE_13 = 13;
	public static final byte TYPE_14 = 14;
	public static final byte TYPE_15 = 15;
	public static final byte TYPE_16 = 16;
	public static final byte TYPE_17 = 17;
	public static final byte TYPE_18 = 18;
	public static final byte TYPE_19 = 19;
	public static final byte TYPE_20 = 20;
	public static final byte TYPE_21 = 21; // jump
	public static final byte TYPE_22 = 22; // special jump - finish
	public static final byte TYPE_23 = 23;
	public static final byte TYPE_24 = 24;
	public static final byte TYPE_25 = 25;
	public static final byte TYPE_26 = 26;
	public static final byte TYPE_27 = 27;
	public static final byte TYPE_28 = 28;
	public static final byte TYPE_29 = 29;

	int width, height, rowIndex;
	int tickCounter;

	String resortName;
	String levelHint;

	boolean levelFinished;

	// Starts at level 1
	public Level() {
		levelNumber = 1;
		levelFinished = true;
		reset(true);
	}

	// Rewind rows; back to level 1 on a new game
	public void reset(boolean newGame) {
		if (newGame) {
			levelNumber = 1;
		}
		rowIndex = 0;
		// Starting at 11 makes the first advance spawn row 0 at once, because the check is
		// tickCounter > 10.
		tickCounter = 11;

	}

	/** Level tick-update */
	public synchronized void advance() throws Exception {
		ObjectManager.removeDead();

		// a new row is spawned every 11 ticks
		if (tickCounter > 10) {
			tickCounter = 0;
			if (rowIndex < height) {
				for (int i = 0; i < width; ++i) {
					// Tiles are row-major, so with width 5, row 2 column 3 is index 13; negative
					// bytes are skipped and leave the cell empty.
					byte obstacle = tiles[rowIndex * width + i];
					if (obstacle > -1) {
						ObjectManager.spawn(obstacle, i);
					}

				}
				rowIndex++;

			} else {
				// If last gate passed by the player -> level finished
				if (ObjectManager.finishJump.getY() + ObjectManager.finishJump.spriteHeight < GameCanvas.player.getY()) {
					levelFinished = true;
					++levelNumber;
					if (levelNumber > maxLevel) {
						levelNumber = maxLevel;
					}

				}
			}

		} else {
			tickCounter++;
		}
	}

	public void loadLevel() throws Exception {
		// Level 2 reads /l2.bin, laid out as one byte of width, one byte of height, then
		// width*height tile bytes.
		InputStream is = (new Object()).getClass().getResourceAsStream("/l" + (levelNumber) + ".bin");

		DataInputStream dis = new DataInputStream(is);

		width = dis.readByte();
		height = dis.readByte();
		tiles = new byte[width * height];

		dis.read(tiles, 0, width * height);
		dis.close();
		dis = null;
		is = null;
		System.gc();

		resortName = resortNames[levelNumber - 1];

	}

	static byte tiles[];

}
