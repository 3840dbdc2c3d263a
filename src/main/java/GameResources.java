/*
 * Holds the shared text and sound for the game. loadStrings reads a locale-picked resource into
 * the strings array, which the int constants index, and loadSounds reads eight tone resources into
 * sounds, which the byte constants index. playSound tracks the one tone that is playing so that
 * starting a new one stops the old one first. Both loaders must run before getString or playSound
 * is used, since both arrays are empty until then.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;
import java.io.InputStream;

abstract class GameResources {

    /**
     * Filled by loadStrings and stays null before that, so getString must not be called earlier.
     */
    public static String[] strings;
    /**
     * These ids are positions in the string file, so the file's order has to match them.
     */
    public static int PLAY = 0;
    public static int HELP = 1;
    public static int BACK = 2;
    public static int SCORES = 3;
    public static int SOUND = 4;
    public static int SCORE = 5;
    public static int ABOUT = 6;
    public static int VERSION = 7;
    public static int READY = 8;
    public static int GAME_OVER = 9;
    public static int WARNING = 10;
    public static int SAVE = 11;
    public static int SKIP = 12;
    public static int OK = 13;
    public static int BONUS = 14;
    public static int HELP_1 = 15;
    public static int HELP_2 = 16;
    public static int HELP_3 = 17;
    public static int HELP_4 = 18;
    public static int HELP_5 = 19;
    public static int HELP_6 = 20;
    public static int HELP_7 = 21;
    public static int STRING_22 = 22;
    public static int STRING_23 = 23;
    public static int STRING_24 = 24;
    public static String licenseTitle = "License Info";
    public static String licenseMessage = "Licence has expired. Please download the game again.";
    /**
     * Each id is an index into sounds, which has exactly eight slots.
     */
    public static final byte SOUND_0 = 0;
    public static final byte SOUND_1 = 1;
    public static final byte SOUND_2 = 2;
    public static final byte SOUND_3 = 3;
    public static final byte SOUND_4 = 4;
    public static final byte SOUND_5 = 5;
    public static final byte SOUND_6 = 6;
    public static final byte SOUND_7 = 7;
    public static Sound[] sounds = new Sound[8];
    /**
     * -1 means no tone is being tracked, so playSound has nothing to stop.
     */
    private static byte currentSound = -1;
    public static boolean soundEnabled = true;
    
    /**
     * Each resource is read into a buffer of fixed size: 29 bytes for the first five, then 24, 20
     * and 26. The buffer is wrapped as a Sound in tone format. The streams are opened through
     * Object's class, and the leading slash resolves each path from the root of the application's
     * resources.
     */
    public static void loadSounds() throws Exception{
        Object o = new Object();        
        InputStream is = o.getClass().getResourceAsStream("/bfstart.ott");        
        byte[] b = new byte[29];
        is.read(b);
        is.close();
        sounds[SOUND_0] = new Sound(b, Sound.FORMAT_TONE);        
        is = o.getClass().getResourceAsStream("/bfcilj.ott");        
        b = new byte[29];
        is.read(b);
        is.close();
        sounds[SOUND_1] = new Sound(b, Sound.FORMAT_TONE);        
        is = o.getClass().getResourceAsStream("/bfcrash.ott");        
        b = new byte[29];
        is.read(b);
        is.close();
        sounds[SOUND_2] = new Sound(b, Sound.FORMAT_TONE);
        is = o.getClass().getResourceAsStream("/bfenergy.ott");        
        b = new byte[29];
        is.read(b);
        is.close();
        sounds[SOUND_3] = new Sound(b, Sound.FORMAT_TONE);
        is = o.getClass().getResourceAsStream("/bfskok.ott");        
        b = new byte[29];
        is.read(b);
        is.close();
        sounds[SOUND_4] = new Sound(b, Sound.FORMAT_TONE);                
        is = o.getClass().getResourceAsStream("/missedgates.ott");        
        b = new byte[24];
        is.read(b);
        is.close();
        sounds[SOUND_5] = new Sound(b, Sound.FORMAT_TONE);                
        is = o.getClass().getResourceAsStream("/gates.ott");        
        b = new byte[20];
        is.read(b);
        is.close();
        sounds[SOUND_6] = new Sound(b, Sound.FORMAT_TONE);        
        is = o.getClass().getResourceAsStream("/begin.ott");        
        b = new byte[26];
        is.read(b);
        is.close();
        sounds[SOUND_7] = new Sound(b, Sound.FORMAT_TONE);        
    }
    
    /**
     * Only a locale string exactly equal to "it" picks /r.it. A value such as "it-IT", a different
     * language or a missing property falls back to /r.en.
     */
    public static void loadStrings() throws Exception{        
        String locale = System.getProperty("microedition.locale");        
        String stringFile = "/r.en";
        
        if(locale!=null){            
            if(locale.equals("it")) stringFile = ("/r."+locale);
        }
        InputStream is = (new Object()).getClass().getResourceAsStream(stringFile);
        DataInputStream dis = new DataInputStream(is);
        
        // The format is an int count followed by that many strings written with
        // DataOutputStream.writeUTF, read back in the same order.
        int numStrings = dis.readInt();        
        strings = new String[numStrings];                        
        for(int i = 0;i<numStrings;i++)
            strings[i] = dis.readUTF();                
        
        dis.close();
        is = null;
        dis =  null;
    }
    
    /**
     * There is no range check. The string ids go up to 24, so the file must hold at least 25
     * strings.
     */
    public static String getString(int id){
        return strings[id];
    }
    
    /**
     * Stops the tone that is playing before starting another, so no more than one plays at a time.
     * An id outside 0 to 7, such as -1, only stops the current tone. currentSound is then set to
     * that id, and a -1 leaves nothing tracked. play(1) plays the tone once.
     */
    public static void playSound(byte id){        
        if(currentSound>-1){
            sounds[currentSound].stop();
        }
        if(id>-1&&id<sounds.length)
            sounds[id].play(1);            
        currentSound = id;
    }

}
