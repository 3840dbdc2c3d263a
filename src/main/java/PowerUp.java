/*
 * Power-up that, when touched while the player is in ACTION_0, switches the player to ACTION_21,
 * 22 or 23 for kind 0, 1 or 2 and sets cooldown to 3.
 */
import javax.microedition.lcdui.Image;

public class PowerUp extends Obstacle {
	int kind;

	public static Image sprite;

	public PowerUp(int kind) throws Exception {
		super(28, 8, sprite, Level.TYPE_6);
		this.kind = kind;
	}

	public void move() {
		super.move();
		setFrame(frame);
	}

	public void hitPlayer() {
		Player s = GameCanvas.player;
		// If not already actioning
		if (s.action == Player.ACTION_0) {
			if (kind == 0) {
				s.action = Player.ACTION_21;
				s.cooldown = 3;
			} else if (kind == 1) {
				s.action = Player.ACTION_22;
				s.cooldown = 3;
			}
			else if (kind == 2) {
				s.action = Player.ACTION_23;
				s.cooldown = 3;
			}

		}
	}

}
