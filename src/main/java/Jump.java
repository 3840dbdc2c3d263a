import javax.microedition.lcdui.Image;

public class Jump extends Obstacle {

	public static Image sprite;
	int kind;
	boolean boost = false;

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

		int bonusEdge = yPos + spriteHeight;
		// A jump passed untaken costs a miss once; setting boost also blocks later scoring.
		if (bonusEdge < 40 && !boost) {

			// jump passed without being taken
			if (GameResources.soundEnabled) {
				GameResources.playSound(GameResources.SOUND_5);
			}
			GameCanvas.player.onMiss();
			boost = true;
		}
		else{
			
		if (bonusEdge < 35) {
			setVisible(false);
			frame = -1;
		}
		
		}
	}

	public void hitPlayer() {
		// boost makes the two points and the miss penalty mutually exclusive.
		if (!boost) {

			if (GameResources.soundEnabled) {
				if (this.kind == 0) {
					GameResources.playSound(GameResources.SOUND_0);
				} else {
					GameResources.playSound(GameResources.SOUND_1);
				}
			}
			boost = true;
			GameCanvas.player.score += 2;
		}
	}

}
