/*
 * Pickup that pays 2 points when the player touches it, or costs 1 point and a miss if its bottom
 * edge is between 35 and 39 while still untaken. It is moved by drift and yOffset on each move
 * call, and the shared collected flag lets only one of the reward or the penalty happen.
 */
import javax.microedition.lcdui.Image;

public class Bonus extends Obstacle {

	public static Image sprite;

	boolean collected = false;

	/**
	 * Creates new bonus instance
	 * 
	 * @throws Exception
	 */
	public Bonus() throws Exception {
		super(32, 10, sprite, Level.TYPE_17);
		setBounds(4, 2, 24, 6);
	}

	public boolean place(int column) {
		boolean r = super.place(column);
		// Clears collected so that a re-placed instance can score or be missed again.
		collected = false;
		return r;
	}

	public void move() {

		int yPos = getY() + yOffset;
		setPosition(getX() + drift, yPos);

		int bonusEdge = yPos + spriteHeight;
		if (bonusEdge < 35) {
			setVisible(false);
			frame = -1;
		} else if (bonusEdge < 40) {
			
			// bonus passed without being taken
			frame = 1;
			if (!collected) {
				if (GameResources.soundEnabled) {
					GameResources.playSound(GameResources.SOUND_5);
				}
				GameCanvas.player.score--;
				GameCanvas.player.onMiss();
				collected = true;
			}
		} else {

			frame = 0;
		}
		setFrame(frame);
	}

	public void hitPlayer() {
		if (!collected) {
			if (GameResources.soundEnabled) {
				GameResources.playSound(GameResources.SOUND_6);
			}
			collected = true;

			GameCanvas.player.score += 2;
		}
	}

}
