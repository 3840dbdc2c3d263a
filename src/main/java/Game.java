/*
 * Starts the game as a MIDlet. startApp first loads images, the string table and the tones into
 * static fields of the game classes, then builds the main menu and shows it. Loading has to come
 * first because objects made during and after it read those statics. For example, Player's
 * constructor hands Player.boarderImage to its superclass, and ScoreForm's commands take their
 * labels from GameResources. The Display kept in a static field is what ScoreForm uses to switch
 * back to its parent screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Game extends MIDlet{
    public static Display display;
    public static Image boardImage;
    public static Image gateImage;
    MainMenu canvas;
    
    /**
     * loadResources runs before MainMenu is created, so the menu and anything it opens find
     * strings, sounds and images already in place.
     */
    public void startApp() {
        loadResources();
        display = Display.getDisplay(this);
        canvas = new MainMenu(this);       
        canvas.buildMenu();                
        display.setCurrent(canvas);
    }
    
     public void loadBackgrounds() throws Exception
     {        
        // Five slots, indexes 0 to 4, all filled before the Background instance is created.
        Background.backgrounds = new Image[5];
        Background.backgrounds[0] = Image.createImage("/bg1.png");
        Background.backgrounds[1] = Image.createImage("/bg2.png");
        Background.backgrounds[2] = Image.createImage("/bg3.png");        
        Background.backgrounds[3] = Image.createImage("/bg4.png");        
        Background.backgrounds[4] = Image.createImage("/bg5.png");        
        GameCanvas.background = new Background();
     }
    
    public void loadBoarder() throws Exception
    {                    
        Player.boarderImage = Image.createImage("/boarder.png");
        // The image is assigned on the line above, before this constructor runs, because Player
        // passes boarderImage to its superclass when it is built.
        GameCanvas.player = new Player();                      
    } 
    
    public void loadTrees() throws Exception
    {                
         Obstacle.images[0] = Image.createImage("/tree1.png");
         Obstacle.images[1] = Image.createImage("/tree2.png");
         Obstacle.images[2] = Image.createImage("/tree3.png");
         Obstacle.images[3] = Image.createImage("/tree4.png");
         Obstacle.images[4] = Image.createImage("/tree5.png");
         Obstacle.images[5] = Image.createImage("/tree6.png");
         Obstacle.images[6] = Image.createImage("/tree7.png");
         Obstacle.images[7] = Image.createImage("/tgroup.png");
         // Obstacle.images has 13 slots. Slots 0 to 7 and 10 to 12 are filled here, and slots 8
         // and 9 a few lines below, so every index that Obstacle(kind) can read gets an image.
         Obstacle.images[10] = Image.createImage("/fence.png");         
         Obstacle.images[11] = Image.createImage("/bear.png");         
         Obstacle.images[12] = Image.createImage("/deer.png");         
         
         Bonus.sprite = Image.createImage("/gates.png");                
         Jump.sprite = Image.createImage("/start.png");         
         Obstacle.images[9] = Image.createImage("/house.png");                 
         Obstacle.images[8] = Image.createImage("/rock.png");
         
         PowerUp.sprite = Image.createImage("/mogule.png");                   
         // Both coin frames get the same image.
         Coin.frames[0] = Image.createImage("/goodie.png");                                    
         Coin.frames[1] = Image.createImage("/goodie.png");                                    

         // Skier's constructor passes skierImage to Obstacle, so a Skier must not be built before
         // this line has run.
         Skier.skierImage = Image.createImage("/skier.png");         
    }
    
    public void pauseApp() {
        
    }
    
    public void destroyApp(boolean unconditional) {
        
    }
    
    /**
     * Runs destroyApp itself before notifyDestroyed, because the platform does not call destroyApp
     * after notifyDestroyed.
     */
    public void quit(){
        destroyApp(false);
        notifyDestroyed();
    }
    
    public void collectGarbage(Object o){
        o = null;
        System.gc();
    }
    
    public void loadResources(){
        try{            
             // Strings load first because ScoreRules and the screens read labels through
             // GameResources.getString.
             GameResources.loadStrings();                          
             GameResources.loadSounds();                                        
             ScoreRules.register("TOPSCORE",5, (byte) 2);
             loadBackgrounds();                          
             loadBoarder();                     
             loadTrees();
             // Collects garbage between the large image loads so that the later images have room.
             System.gc();
             MainMenu.logo = Image.createImage("/intro.png");
             boardImage = Image.createImage("/Board.png");
             gateImage = Image.createImage("/Gate.png");
             // If any step throws, the catch below ends loading at that point. Every later
             // resource stays null and startApp still goes on to build the menu.
             GameCanvas.hudIcon =  Image.createImage("/vp.png");                           
System.gc();                         
        }
        catch(Exception e){}
    }
        
}
