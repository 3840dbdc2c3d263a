/*
 * Holds every live obstacle in one shared Vector and drives them each frame. Level.advance calls
 * removeDead, then spawn for each non-empty tile, and the game loop calls updateAll to move
 * objects and test collisions. paint calls paintAll twice, once beneath the player and once over
 * it, and startLevel calls clear, then refreshAll. finishJump keeps the most recent type-22 jump
 * so that Level can detect the end of a level.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ObjectManager {

	public static Vector objects = new Vector(10);
	/**
	 * Scratch reference shared by the loops below in place of a local variable.
	 */
	private static Obstacle current;

	public static Obstacle finishJump;

	public static void spawn(int kind, int pos) throws Exception {
		Obstacle o = null;

		// Each branch picks a subclass; any kind not listed falls through to the default, a plain
		// Obstacle(0).
		if (kind == Level.TYPE_17 || kind == Level.TYPE_18) {
			o = new Bonus();
		} else if (kind == Level.TYPE_21) {
			o = new Jump(0);
		} else if (kind == Level.TYPE_22) {
			finishJump = o = new Jump(1);
		} else if (kind >= Level.TYPE_6 && kind <= Level.TYPE_8) {
			// Types 6 to 8 map to power-up kinds 0 to 2, so type 7 gives PowerUp(1).
			o = new PowerUp(kind - Level.TYPE_6);
		}

		// Coins
		else if (kind == Level.TYPE_11 || kind == Level.TYPE_12) {
			// Type 11 gives coin kind 0 and type 12 gives kind 1.
			o = new Coin(kind - Level.TYPE_11);
		} else if (kind == Level.TYPE_14) {

			o = new Skier();

		} else {

			switch (kind) {
			case Level.TYPE_0:
			case Level.TYPE_26:
			case Level.TYPE_27:
				o = new Obstacle(0);
				break;

			case Level.TYPE_1:
			case Level.TYPE_28:
			case Level.TYPE_29:
				o = new Obstacle(1);
				break;
			case Level.TYPE_2:
				o = new Obstacle(2);
				break;
			case Level.TYPE_3:
				o = new Obstacle(3);
				break;
			case Level.TYPE_4:
				o = new Obstacle(4);
				break;
			case Level.TYPE_5:
				o = new Obstacle(5);
				break;
			case Level.TYPE_9:
				o = new Obstacle(10);
				break;
			case Level.TYPE_10:
				o = new Obstacle(10);
				break;
			case Level.TYPE_13:
				o = new Obstacle(9, true, 1);
				break;

			case Level.TYPE_15:
				o = new Obstacle(11, true, 10);
				break;
			case Level.TYPE_16:
				o = new Obstacle(12, true, 10);
				break;
			case Level.TYPE_19:
				o = new Obstacle(8);
				break;
			case Level.TYPE_20:
				o = new Obstacle(8);
				break;
			case Level.TYPE_23:
				o = new Obstacle(6);
				break;
			case Level.TYPE_24:
				o = new Obstacle(7);
				break;
			case Level.TYPE_25:
				o = new Obstacle(9, true, 1);
				break;

			default:
				o = new Obstacle(0);
				break;

			}

		}
		if (o != null) {
			// The object is placed in the tile's column before it joins the list.
			o.place(pos);

			objects.addElement(o);
		}

	}

	public static void clear() {
		objects.removeAllElements();
		objects.setSize(0);
	}

	public static void updateAll() {
		for (int i = 0; i < objects.size(); i++) {
			Obstacle o = (Obstacle) objects.elementAt(i);
			if (o.isVisible()) {
				// move runs before the collision test, so the hit is judged at the new position.
				o.move();
				// Collision detection; no hits while the player's action is 13 to 20
				if (o.collidesWith(GameCanvas.player)) {
					if (GameCanvas.player.action < Player.ACTION_13
							|| GameCanvas.player.action > Player.ACTION_20) {
						o.hitPlayer();
					}
				}
			}

		}
	}

	/** Scroll all by specified amount */
	public static void scrollAll(int amount) {
		for (int i = 0; i < objects.size(); i++) {
			current = (Obstacle) objects.elementAt(i);
			current.setPosition(current.getX() + amount, current.getY());
		}
	}

	public static void refreshAll() {
		for (int i = 0; i < objects.size(); i++) {
			current = (Obstacle) objects.elementAt(i);
			// Hides every object, so the next removeDead, the first step of Level.advance, drops
			// them all.
			current.setVisible(false);
		}
	}

	public static void removeDead() {
		// Walks backwards so that each removal does not shift the elements still to be visited.
		for (int i = objects.size() - 1; i >= 0; --i) {
			current = (Obstacle) objects.elementAt(i);
			if (!current.isVisible()) {
				objects.removeElement(current);
			}
		}
	}

	public static void paintAll(Graphics g, boolean overPlayer) {
		int change = 50;
		for (int i = 0; i < objects.size(); i++) {
			current = (Obstacle) objects.elementAt(i);
			// These kinds are drawn only in the first pass, beneath the player
			if ((current.kind >= Level.TYPE_6 && current.kind <= Level.TYPE_8) || current.kind == Level.TYPE_17
					|| current.kind == Level.TYPE_18 || current.kind == Level.TYPE_11
					|| current.kind == Level.TYPE_12 || current.kind == Level.TYPE_19 ||

					current.kind == Level.TYPE_20) {
				if (!overPlayer) {
					current.draw(g);
				}
			} else {
				current.draw(g);
			}
		}

	}
}
