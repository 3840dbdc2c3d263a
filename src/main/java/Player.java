/*
 * Drives the player sprite as a state machine. The action field is both the state and, in most
 * states, the frame to draw. handleInput reacts to GameCanvas.lastKey only in the idle cycle (0 to
 * 3) and in states 21 to 23. updateState runs once a tick: it takes one off cooldown, or advances
 * action when cooldown is already 0, so a cooldown of n holds a state for n extra ticks. Jumps and
 * the crash run as chains of states that add to score, move the sprite and shift lateralPos, while
 * Obstacle.hitPlayer and onMiss act on lives and misses from outside.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class Player extends Scoreboard{    
    public static final int ACTION_3 = 3;
    public static final int ACTION_0 = 0;
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3_ALT = 3;   
    public static final int ACTION_4 = 4;    
    public static final int ACTION_5 = 5;    
    public static final int ACTION_6 = 6;
    public static final int ACTION_7 = 7;
    public static final int ACTION_8 = 8;
    public static final int ACTION_9 = 9;
    public static final int ACTION_10 = 10;    
    public static final int ACTION_11 = 11;
    public static final int ACTION_12 = 12;
    public static final int ACTION_13 = 13;
    public static final int ACTION_14 = 14;
    public static final int ACTION_15 = 15;
    public static final int ACTION_16 = 16;    
    public static final int ACTION_17 = 17;    
    public static final int ACTION_18 = 18;    
    public static final int ACTION_19 = 19;    
    public static final int ACTION_20 = 20;        
    public static final int ACTION_21 = 21;    
    public static final int ACTION_22 = 22;    
    public static final int ACTION_23 = 23;    
    /**
     * Must be assigned before the constructor runs.
     */
    public static Image boarderImage;    
    public int lives;
    public int score;
    public int misses;
    /**
     * Horizontal offset of the player across the slope. Steering changes it by 5 per key press,
     * and the crash chain shakes it and then returns it to where it was.
     */
    public int lateralPos;
    public int speed;
    public int action;    
    /**
     * Counts the ticks left before updateState moves action on. handleInput also reads it, so the
     * UP branch can start a jump.
     */
    public int cooldown;
    
    public Player() throws Exception{        
        super(24,24,boarderImage);        
        // The collision box is a 10x2 strip at (5,18) inside the 24x24 sprite.
        setBounds(5,18,10,2);        
        reset(true);
    }
    public void reset(boolean isLife){        
        // Lives are reset only when isLife is true. false keeps the remaining count in lives.
        if(isLife)lives = 3;
        misses = 0;
        action = ACTION_0;        
        cooldown = 0;
        setFrame(action);
        lateralPos=0;        
        // Puts the sprite back at its start position. lateralPos returns to 0 on the line above,
        // so the scenery offsets start from zero again.
        setPosition(40,38);        
        setVisible(true);
    }
    /**
     * Also raises GameCanvas.showingWarning so the warning is drawn.
     */
    public void onMiss(){ 
        GameCanvas.showingWarning = true;
        misses++;        
        // misses counts gates and jumps passed untaken. On the fourth call it becomes 4 and lives
        // drops to 0.
        if(misses>3) lives = 0;
    }
    public void handleInput(){
        // Input is ignored in every other state, so keys have no effect during jumps, the crash
        // and the landing.
        if(action >= ACTION_0&&action <= ACTION_3||action == ACTION_21||action == ACTION_22||action == ACTION_23){
            
            switch(GameCanvas.lastKey){
                
                // In states 21, 22 and 23, UP while cooldown is still above 0 starts a jump and
                // lifts the sprite 15 px, and the landing states take those 15 px back off. In the
                // idle cycle UP with cooldown above 0 does nothing, and UP with cooldown 0 only
                // sets action to 0. This class never sets states 21 to 23 itself.
                case Canvas.UP:
                    if(cooldown>0){
                        if(action==ACTION_21){
                            if(GameResources.soundEnabled) GameResources.playSound(GameResources.SOUND_4);                            
                            cooldown = 3;
                            action = ACTION_7;                                    
                            setPosition(getX(),getY()-15);
                        }else if(action==ACTION_22){
                            if(GameResources.soundEnabled) GameResources.playSound(GameResources.SOUND_4);                            
                            cooldown = 3;
                            action = ACTION_8;
                            setPosition(getX(),getY()-15);
                        }else if(action==ACTION_23){
                            if(GameResources.soundEnabled) GameResources.playSound(GameResources.SOUND_4);                            
                            cooldown = 1;
                            action = ACTION_9;                                    
                            setPosition(getX(),getY()-15);
                        }
                    }else
                    action = ACTION_0;
                break;
                case Canvas.LEFT:
                    // Steering stops at the left edge. From 0, sixteen presses of 5 bring
                    // lateralPos to -80, and the seventeenth is refused.
                    if(lateralPos>-80){
                        lateralPos-=5;
                        action = ACTION_4;                                            
                        cooldown = 1;
                        // The background and the objects scroll 4 px the opposite way for each 5
                        // px step of lateralPos.
                        GameCanvas.background.scroll(4);
                        ObjectManager.scrollAll(4);
                    }
                break;
                case Canvas.RIGHT:
                    // The right limit follows the screen width: on a 128 px screen steering stops
                    // once lateralPos is no longer below 208.
                    if(lateralPos < (GameCanvas.screenWidth + 80)){                        
                    lateralPos+=5;                    
                    action = ACTION_5;
                    cooldown = 1;
                    GameCanvas.background.scroll(-4);
                    ObjectManager.scrollAll(-4);
                    }
                break;
                // Ducks 5 px down for 3 ticks. The ACTION_6 case in updateState moves the sprite
                // back up by the same 5 px.
                case Canvas.DOWN:
                    cooldown = 3;
                    action = ACTION_6;                    
                    setPosition(getX(),getY()+5);
                break;
                default:                    
                    action = ACTION_0;
            }            
            // The frame always matches the new action, including the idle reset of the default
            // branch.
            setFrame(action);                                                
        }
    }
    /**
     * Call once per tick. In the idle cycle with cooldown 0 the frames loop 0, 1, 2, 3, 0. The
     * other states move one step along their chain each time cooldown reaches 0.
     */
    public void updateState() throws Exception{        
        if(cooldown<=0){
            if(action==ACTION_0){                        
                action = ACTION_1;                    
                setFrame(action);                    
            } else if(action==ACTION_1){
                action = ACTION_2;                
                setFrame(action);                                                
            } else if(action==ACTION_2){                    
                action = ACTION_3;
                setFrame(action);                    
            } else if(action==ACTION_3){
                action = ACTION_0;                
                setFrame(action);                                    
            } else {
                switch(action){
                    case ACTION_4:                        
                        action = ACTION_0;                            
                        setFrame(action);
                        break;
                    case ACTION_5:                        
                        action = ACTION_0;
                        setFrame(action);
                        break;
                    case ACTION_6:
                        action = ACTION_0;                        
                        setPosition(getX(),getY()-5);
                        setFrame(action);
                        break;
                    // Ends a jump started from state 21 or 22. The sprite lands 15 px lower, shows
                    // frame 6, adds 1 point and sets the bonus display to 1.
                    case ACTION_7:                        
                        action = ACTION_18;                        
                        setPosition(getX(),getY()+15);
                        setFrame(6);
                        cooldown = 1;                        
                        score++;
                        GameCanvas.showingBonus = true;
                        GameCanvas.lastBonus = 1;
                        break;
                    case ACTION_8:                        
                        action = ACTION_18;
                        setPosition(getX(),getY()+15);                        
                        setFrame(6);
                        cooldown = 1;                        
                        score++;
                        GameCanvas.showingBonus = true;
                        GameCanvas.lastBonus = 1;                        
                        break;
                    // The jump started from state 23 passes through 9, 10, 11 and 12, with the
                    // tone played again here, before landing in state 12.
                    case ACTION_9:
                        if(GameResources.soundEnabled) GameResources.playSound(GameResources.SOUND_4);
                        action = ACTION_10;
                        cooldown = 1;
                        setFrame(action);
                    break;
                    case ACTION_10:                        
                        action = ACTION_11;
                        cooldown = 1;
                        setFrame(action);
                    break;
                    case ACTION_11:                        
                        action = ACTION_12;
                        cooldown = 1;
                        setFrame(action);
                    break;
                    // The longer jump lands like 7 and 8 but gives 3 points and a bonus display of
                    // 3.
                    case ACTION_12:
                        action = ACTION_18;
                        setPosition(getX(),getY()+15);
                        setFrame(6);
                        cooldown = 1;                        
                        score += 3;
                        GameCanvas.showingBonus = true;
                        GameCanvas.lastBonus = 3;
                    break;
                    // The crash chain runs 13, 14, 15, 16, 19, 20 and back to 0, changing
                    // lateralPos by -3, +6, -3, -5, +10 and -5. These add up to 0, so the player
                    // ends where the crash began.
                    case ACTION_13:
                        if(GameResources.soundEnabled) GameResources.playSound(GameResources.SOUND_2);                        
                        cooldown = 1;
                        lateralPos -=3;
                        action = ACTION_14;
                        setFrame(action);
                    break;
                    case ACTION_14:                        
                        lateralPos +=6;
                        action = ACTION_15;
                        setFrame(action);                                      
                        cooldown = 1;
                    break;                    
                    case ACTION_15:
                        lateralPos-=3;                       
                        action = ACTION_16;
                        setFrame(action);
                        cooldown = 1;                        
                    break;
                    // 16 and 19 set no frame of their own, so frame 16 stays on screen until 20
                    // sets frame 0.
                    case ACTION_16:
                        cooldown = 1;
                        lateralPos-=5;                        
                        action = ACTION_19;
                    break;
                    case ACTION_17:
                        action = ACTION_0;
                        setFrame(action);                        
                        break;
                    // After a landing the sprite holds frame 17 for 2 extra ticks, then returns to
                    // the idle cycle.
                    case ACTION_18:
                        action = ACTION_17;
                        cooldown = 2;                        
                        setFrame(action);
                    break;
                    case ACTION_19:
                        lateralPos+=10;                        
                        action = ACTION_20;
                        cooldown = 1;
                    break;                    
                    // Ends the crash with 10 ticks of cooldown before the idle cycle moves on
                    // again.
                    case ACTION_20:
                        lateralPos-=5;
                        action = ACTION_0;
                        cooldown = 10;                        
                        setFrame(action);                                                
                    break;
                    // Shifts the player 3 px right in both lateralPos and screen x, and drops back
                    // to idle without changing the frame.
                    case ACTION_21:
                    case ACTION_22:
                    case ACTION_23:
                    lateralPos+=3;                    
                    setPosition(getX()+3,getY());
                        action = ACTION_0;                                                
                    break;                    
                }
                
            }
        }else
            cooldown--;
    }

}
