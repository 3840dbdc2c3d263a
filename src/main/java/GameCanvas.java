import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the game and owns the loop thread. State sits in statics so obstacles and the level read
 * GameCanvas.player and the banner flags directly.
 */
public class GameCanvas extends Canvas implements CommandListener {
	private static int frameDelay = 70;
	public static final byte BASE_SPEED = 40;
	/**
	 * Must be assigned before the constructor runs, which dereferences it to reset the score.
	 */
	public static Player player;
	public static Level level;
	public static int lastKey;
	public static Background background;
	public static Scoreboard scoreboard;
	/**
	 * Visible part of HUD
	 */
	public static Image hudIcon;

	private Form menu;
	private Game midlet;
	private GameLoop loop;
	Font font;

	private Command backCommand;
	private Command soundCommand;

	public static int screenWidth, screenHeight;

	public static int scrollX;
	public static int phase;
	public static int speedLimit;
	public static int floorY;

	/**
	 * Game states
	 */
	public static boolean showingLevelName = false, showingWarning = false, showingReady = false,
			showingBonus = false, showingGameOver = false;

	public static int lastBonus = 0;
	public static int flashTimer;

	public GameCanvas(Game midlet, MainMenu menu) {
		this.midlet = midlet;
		this.menu = menu;
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

		backCommand = new Command(GameResources.getString(GameResources.BACK), Command.BACK, 1);
		soundCommand = new Command(GameResources.getString(GameResources.SOUND), Command.SCREEN, 2);
		addCommand(backCommand);
		addCommand(soundCommand);
		setCommandListener(this);

		screenWidth = getWidth();
		screenHeight = getHeight();
		scrollX = 0;
		speedLimit = BASE_SPEED * 5;
		phase = 0;
		floorY = screenHeight;

		player.score = 0;
		level = new Level();
		loop = new GameLoop(this);
		// The loop starts paused, so after its lives check it waits on its own monitor until
		// showNotify or startLevel calls resumeLoop.
		loop.setPriority(Thread.MAX_PRIORITY);
		loop.pauseLoop();
		loop.start();

	}

	/**
	 * called when a key is pressed *
	 */
	public void keyPressed(int keyCode) {
		// Positive codes are keypad characters; other codes go through getGameAction.
		if (keyCode > 0) {
			switch (keyCode) {
			case '4':
				lastKey = LEFT;
				break;
			case '6':
				lastKey = RIGHT;
				break;
			case '2':
				lastKey = UP;
				break;
			case '8':
				lastKey = DOWN;
				break;
			case '*':
				// toggle level name
				showingLevelName = !showingLevelName;
				break;
			case '#':
				// show game
				showingLevelName = false;
				break;

			default:
				lastKey = keyCode;
			}
		} else {
			int gameAction = getGameAction(keyCode);
			lastKey = gameAction;
		}
		// Handled once on press and again every tick while lastKey stays nonzero.
		player.handleInput();
	}

	/**
	 * called when a key is released *
	 */
	public void keyReleased(int keyCode) {
		lastKey = 0;
	}

	/**
	 * Main render method
	 */
	public void paint(Graphics g) {
		// Draw background
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		GameCanvas.background.draw(g);

		// Draw all objects
		ObjectManager.paintAll(g, false);

		// Render player
		player.draw(g);

		// Redraw the objects that cover the player
		ObjectManager.paintAll(g, true);

		// Banners share flashTimer, so two shown together advance it twice per paint and close
		// early.
		if (showingLevelName) {
			drawLevelName(g);
		}
		if (showingBonus) {
			drawBonus(g);
		}
		if (showingWarning) {
			drawWarning(g);
		}

		// Draw HUD
		g.drawImage(hudIcon, 0, 20, Graphics.TOP | Graphics.LEFT);
		g.setColor(0x00000080);
		g.drawString(String.valueOf(player.score), 80, 130, Graphics.TOP | Graphics.LEFT);

		// Draw lives left
		for (int i = 0; i < player.lives; ++i) {
			g.drawImage(Game.boardImage, 10 + i * 5, 130, Graphics.TOP | Graphics.LEFT);
		}

		// Draw gates missed
		for (int i = 0; i < player.misses; ++i) {
			g.drawImage(Game.gateImage, 140 + i * 5, 130, Graphics.TOP | Graphics.LEFT);
		}
		if (showingReady) {
			drawMessage(g, GameResources.getString(GameResources.READY));
		}

		if (showingGameOver) {
			drawMessage(g, GameResources.getString(GameResources.GAME_OVER));
		}

	}

	private void drawLevelName(Graphics g) {
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, 176, 16);
		g.setColor(0x00000000);
		g.drawRect(0, 0, 176, 16);

		g.drawString(level.resortName, 10, 2, Graphics.TOP | Graphics.LEFT);
		// Counts paints, not time: the banner closes on the paint where flashTimer reaches 21,
		// after 22 paints.
		if (flashTimer > 20) {
			showingLevelName = false;
			flashTimer = 0;
		} else {
			flashTimer++;
		}
	}

	private void drawWarning(Graphics g) {
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, 176, 16);
		g.setColor(0x00000000);
		g.drawRect(0, 0, 176, 16);

		// Blinks: the text is skipped when flashTimer is 0, 3, 6 and so on.
		if (flashTimer % 3 != 0) {
			g.setColor(0x00FF0000);
			g.drawString(GameResources.getString(GameResources.WARNING), 10, 2, Graphics.TOP | Graphics.LEFT);
		}
		if (flashTimer > 20) {
			showingWarning = false;
			flashTimer = 0;
		} else {
			flashTimer++;
		}
	}

	private void drawBonus(Graphics g) {
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 0, 176, 16);
		g.setColor(0x00000000);
		g.drawRect(0, 0, 176, 16);

		g.drawString(GameResources.getString(GameResources.BONUS) + Integer.toString(lastBonus), 10, 2, Graphics.TOP
				| Graphics.LEFT);
		if (flashTimer > 20) {
			showingBonus = false;
			flashTimer = 0;
		} else {
			flashTimer++;
		}
	}

	/**
	 * Shown for one paint only, since the flags clear at once; the loop keeps the text up by
	 * sleeping right after serviceRepaints.
	 */
	private void drawMessage(Graphics g, String message) {
		g.setColor(0x00FFFFFF);
		g.fillRect(0, 58, 176, 22);
		g.setColor(0x000000FF);
		g.drawRect(0, 58, 176, 22);

		Font old = g.getFont();
		g.setFont(font);

		int textWidth = font.stringWidth(message);

		g.drawString(message, getWidth() / 2 - textWidth / 2, 62, Graphics.TOP | Graphics.LEFT);

		g.setFont(old);

		showingReady = false;
		showingGameOver = false;
		flashTimer = 0;
	}

	protected void showNotify() {
		loop.resumeLoop();
	}

	protected void hideNotify() {
		loop.pauseLoop();
	}

	public void commandAction(Command c, Displayable d) {
		// Zero lives send the loop into its game-over branch, and with a zero score it shows the
		// plain game-over form.
		if (c.equals(backCommand)) {

			// no lives left ends the game
			player.lives = 0;

			player.score = 0;

		} else if (c.equals(soundCommand)) {
			GameResources.soundEnabled = !GameResources.soundEnabled;

		}
	}

	/**
	 * Start new level
	 */
	public void startLevel(boolean complete) {
		try {
			showingReady = false;
			showingBonus = false;
			showingWarning = false;
			showingGameOver = false;
			showingLevelName = true;

			ObjectManager.clear();
			// in case game is played for first time
			if (complete) {
				// reset score
				player.score = 0;
			}
			level.loadLevel();
			level.reset(complete);
			flashTimer = 0;
			background.reset();

		} catch (Exception e) {
			// Load failures are only printed; the code after the try still runs, so the loop is
			// resumed.
			e.printStackTrace();
		}
		ObjectManager.refreshAll();
		player.reset(complete);
		// Cleared after loading so the loop's level-finished branch does not run again.
		level.levelFinished = false;
		loop.resumeLoop();
	}

	/**
	 * Main game thread
	 */
	public static class GameLoop extends Thread {
		public boolean paused;
		private final GameCanvas gameCanvas;

		public GameLoop(GameCanvas parent) {
			gameCanvas = parent;
			paused = true;
		}

		/**
		 * Synchronized because notify needs the monitor the loop waits on; pauseLoop only sets the
		 * flag, checked once per pass.
		 */
		public synchronized void resumeLoop() {
			paused = false;
			this.notify();
		}

		public void pauseLoop() {
			paused = true;
		}

		public void run() {
			ScoreForm s;
			while (true) {

				// Game over: the text is painted synchronously, then held for five seconds.
				if (player.lives <= 0) {
					showingGameOver = true;
					Level.levelNumber = 1;
					gameCanvas.repaint();
					gameCanvas.serviceRepaints();
					try {
						Thread.sleep(5000);
					} catch (Exception e) {
					}

					// NOTE - Score can also be in minus !
					if (player.score < 0) {
						player.score = 0;
					}
					// only a positive score that qualifies gets entered
					if (player.score > 0 && ScoreRules.qualifies(player.score)) {
						s = new ScoreForm(gameCanvas.midlet, gameCanvas.menu, GameResources
								.getString(GameResources.SCORES), 0);
					} else {
						s = new ScoreForm(gameCanvas.midlet, gameCanvas.menu, "Game over", 2);
					}
					gameCanvas.midlet.display.setCurrent(s);

					synchronized (this) {
						try {
							// Waits for resumeLoop from showNotify or startLevel; continue then
							// re-checks lives.
							this.wait();
						} catch (Exception e) {
						}
					}
					continue;
				}
				synchronized (this) {
					if (paused) {
						try {
							this.wait();
						} catch (InterruptedException e) {
						}
					}
				}

				// ZAVRSETAK LEVELA
				if (level.levelFinished) {
					// Ready is painted before the next level loads and stays up through the
					// three-second sleep.
					showingReady = true;

					gameCanvas.repaint();
					gameCanvas.serviceRepaints();

					gameCanvas.startLevel(false);

					try {
						Thread.sleep(3000);
					} catch (Exception e) {
					}
					if (GameResources.soundEnabled) {
						GameResources.playSound(GameResources.SOUND_7);
					}
					continue;

				}

				try {
					// One tick: spawn and prune objects, move them, update the player, apply held
					// input, paint, sleep 70 ms.
					level.advance();

					// objects stand still during action 13
					if (player.action != Player.ACTION_13) {
						ObjectManager.updateAll();
					}

					player.updateState();
					if (lastKey != 0) {
						player.handleInput();
					}
					gameCanvas.repaint();
					gameCanvas.serviceRepaints();
					Thread.sleep(frameDelay);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}
}
