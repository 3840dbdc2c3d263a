import javax.microedition.lcdui.Image;

public class Jump extends Obstacle {

	public static Image sprite;
	int kind;
	boolean counted = false;

	/**
	 * Creates new jump instance
	 * 
	 * @param kind
	 *            jump kind, also its frame
	 * @throws Exception
	 */
	public Jump(int kind) throws Exception {
		// Both jumps register as TYPE_21; kind only picks the frame, and kind 1 marks the level
		// end.
		super(64, 24, sprite, Level.TYPE_21);
		setBounds(0, 0, 64, 24);
		this.kind = kind;
	}

	public boolean place(int column) {
		boolean r = super.place(column);
		setFrame(kind);

		return r;
	}

	public void move() {

		int yPos = getY() + yOffset;
		setPosition(getX() + drift, yPos);

		int bottomEdge = yPos + spriteHeight;
		// A jump passed untaken costs a miss once; setting counted also blocks later scoring.
		if (bottomEdge < LIMIT_B && !counted) {

			// jump passed without being taken
			if (GameResources.soundEnabled) {
				GameResources.playSound(GameResources.SOUND_MISSED_GATES);
			}
			GameCanvas.player.onMiss();
			counted = true;
		}
		else{
			
		if (bottomEdge < LIMIT_A) {
			setVisible(false);
			frame = -1;
		}
		
		}
	}

	public void hitPlayer() {
		// counted makes the two points and the miss penalty mutually exclusive.
		if (!counted) {

			if (GameResources.soundEnabled) {
				if (this.kind == 0) {
					GameResources.playSound(GameResources.SOUND_START);
				} else {
					GameResources.playSound(GameResources.SOUND_FINISH);
				}
			}
			counted = true;
			GameCanvas.player.score += 2;
		}
	}

}
