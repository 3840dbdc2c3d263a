/*
 * Coin that scores one point and raises the bonus banner, but only when the player is in ACTION_6
 * on contact; it hides itself once its bottom edge is above 35.
 */
import javax.microedition.lcdui.Image;

public class Coin extends Obstacle {

	int kind;

	public static Image frames[] = new Image[2];

	public Coin(int kind) throws Exception {
		// kind indexes frames, so only 0 or 1 are valid.
		super(8, 8, frames[kind], Level.TYPE_11);
		setBounds(0, 0, 10, 10);
		setFrame(0);
		this.kind = kind;
	}

	public void hitPlayer() {
		if (GameCanvas.player.action == Player.ACTION_6) {
			if (GameResources.soundEnabled) {
				GameResources.playSound(GameResources.SOUND_3);
			}
			GameCanvas.player.score += 1;
			GameCanvas.showingBonus = true;
			GameCanvas.lastBonus = 1;
			setVisible(false);
		}
	}

	public void move() {
		int y = getY() + yOffset;
		setPosition(getX() + drift, y);
		int bottomEdge = y + spriteHeight;
		if (bottomEdge < 35) {
			setVisible(false);
			frame = -1;
		}
	}
}
