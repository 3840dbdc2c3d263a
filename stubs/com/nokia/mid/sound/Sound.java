package com.nokia.mid.sound;

/**
 * Stand-in for the Nokia phone's tone player, which no registry serves. It plays nothing: play
 * prints one line with the tune's length, so that a run shows which tunes start.
 */
public class Sound {
    public static final int FORMAT_TONE = 1;

    private final byte[] data;

    public Sound(byte[] data, int type) {
        this.data = data;
    }

    public void play(int loop) {
        System.out.println("Sound: tune of " + data.length + " bytes");
    }

    public void stop() {
    }
}
