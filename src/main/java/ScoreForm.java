/*
 * Shows the score after a run, either with a name prompt or as a score list. Type 0 shows the
 * score and a name field with Save and Skip. Saving stores the entry through ScoreRules, then
 * swaps the form's contents for the score list with an OK command. Any other type shows the list
 * with OK, and type 2 puts the current score above it. Skip and OK both return to the parent form.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ScoreForm extends Form implements CommandListener{
    private Game game;
    private Form parent;
    /**
     * The labels are read as the form is built, so GameResources.loadStrings must have run first.
     */
    private Command nameCommand = new Command(GameResources.getString(GameResources.SAVE),Command.SCREEN,1);
    private Command skipCommand = new Command(GameResources.getString(GameResources.SKIP),Command.BACK,1);    
    private Command okCommand = new Command(GameResources.getString(GameResources.OK),Command.BACK,1);    
    private TextField nameField;
    public ScoreForm(Game g,Form p, String title, int type){
        super(title);
        game = g;
        parent = p;
        if(type==0){            
            append("Score:" + GameCanvas.player.score);
            // Starts with a single space and takes at most 10 characters.
            nameField = new TextField("Name:"," ",10,TextField.ANY);
            append(nameField);
            addCommand(nameCommand);
            addCommand(skipCommand);
        }else{
            if(type==2){
                append(GameResources.getString(GameResources.SCORE) + ": " + GameCanvas.player.score);
            }
            append(ScoreRules.scoreText().toString());
            addCommand(okCommand);
        }
        
        setCommandListener(this);
    }
    /**
     * Every command, Save included, ends with collectGarbage, so the form is treated as finished
     * after any button.
     */
    public void commandAction(Command c, Displayable d){
        if(c==nameCommand){           
            // The score is read from GameCanvas.player, so the finished run's Player must still be
            // in place.
            ScoreRules.saveScore(nameField.getString(),GameCanvas.player.score);            
            removeCommand(nameCommand);
            removeCommand(skipCommand);
            addCommand(okCommand);
            // Index 1 goes before index 0, because deleting index 0 first would shift the name
            // field down to 0 and leave the second delete out of range.
            delete(1);
            delete(0);            
            append(ScoreRules.scoreText().toString());                                    
        }  
        if(c==skipCommand){            
            game.display.setCurrent(parent);
        }
        if(c==okCommand){            
            game.display.setCurrent(parent);
        }
        game.collectGarbage(this);        
    }
}
