/*
 * Builds the title form and routes its commands. Play creates the GameCanvas on first use, starts
 * a fresh level and shows it. Scores shows a ScoreForm, Help and About open alerts that stay until
 * dismissed, Sound toggles the shared flag and Back quits. The constructor adds neither the logo
 * nor the commands, so the form stays empty until buildMenu runs.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Screen;

public class MainMenu extends Form implements CommandListener {

	private Game game;
	private Command playCommand, scoresCommand, helpCommand, aboutCommand;
	private Command backCommand;
	private Command soundCommand;

	/**
	 * Kept across plays, so the canvas and its loop thread are built only once and later plays
	 * reuse them.
	 */
	GameCanvas gameScreen;

	public static Image logo;

	public MainMenu(Game game) {
		super("");
		this.game = game;
	}

	public void buildMenu() {
		setTitle("BoarderFun");
		append(logo);

		playCommand = new Command(GameResources.getString(GameResources.PLAY), Command.SCREEN, 1);
		helpCommand = new Command(GameResources.getString(GameResources.HELP), Command.SCREEN, 2);
		backCommand = new Command(GameResources.getString(GameResources.BACK), Command.BACK, 3);
		scoresCommand = new Command(GameResources.getString(GameResources.SCORES), Command.SCREEN, 4);
		soundCommand = new Command(GameResources.getString(GameResources.SOUND), Command.SCREEN, 5);
		aboutCommand = new Command(GameResources.getString(GameResources.ABOUT), Command.SCREEN, 6);

		addCommand(playCommand);
		addCommand(scoresCommand);
		addCommand(helpCommand);
		addCommand(aboutCommand);
		addCommand(backCommand);
		addCommand(soundCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c.equals(playCommand)) {
			if (gameScreen == null) {
				gameScreen = new GameCanvas(game, this);
			}
			// startLevel(true) resets the score, returns to level 1 and resumes the paused loop
			// before the canvas is shown.
			gameScreen.startLevel(true);
			game.display.setCurrent(gameScreen);
			if (GameResources.soundEnabled) {
				GameResources.playSound(GameResources.SOUND_7);
			}
		} else if (c.equals(scoresCommand)) {
			// Passes mode 1; the game loop passes 0 for a qualifying score and 2 otherwise.
			ScoreForm f = new ScoreForm(game, this, GameResources.getString(GameResources.SCORES), 1);
			game.display.setCurrent(f);
		} else if (c.equals(soundCommand)) {
			GameResources.soundEnabled = !GameResources.soundEnabled;
		} else if (c.equals(helpCommand)) {
			StringBuffer helpString = new StringBuffer();
			// Seven help strings are joined by newlines, and the last one has no trailing newline.
			helpString.append(GameResources.getString(GameResources.HELP_1)).append("\n");
			helpString.append(GameResources.getString(GameResources.HELP_2)).append("\n");
			helpString.append(GameResources.getString(GameResources.HELP_3)).append("\n");
			helpString.append(GameResources.getString(GameResources.HELP_4)).append("\n");
			helpString.append(GameResources.getString(GameResources.HELP_5)).append("\n");
			helpString.append(GameResources.getString(GameResources.HELP_6)).append("\n");
			helpString.append(GameResources.getString(GameResources.HELP_7));
			Alert helpAlert = new Alert(GameResources.getString(GameResources.HELP), helpString.toString(), null, null);
			helpAlert.setTimeout(Alert.FOREVER);
			game.display.setCurrent(helpAlert);

		} else if (c.equals(aboutCommand)) {
			StringBuffer about = new StringBuffer();
			about.append("BoarderFun " + GameResources.getString(GameResources.VERSION) + "\nExample Studio");

			Alert aboutAlert = new Alert(GameResources.getString(GameResources.ABOUT), about.toString(), null, null);
			aboutAlert.setTimeout(Alert.FOREVER);
			game.display.setCurrent(aboutAlert);

		} else if (c.equals(backCommand)) {
			// This Back quits the whole application, unlike the canvas Back, which only sets lives
			// to zero to end the game.
			game.quit();
		}
	}

}
