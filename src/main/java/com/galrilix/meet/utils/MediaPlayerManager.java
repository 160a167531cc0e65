/*
 * Holds one shared MediaPlayer behind a lazily created singleton, so every caller of getPlayer
 * gets the same player object.
 */
package com.galrilix.meet.utils;

import android.media.MediaPlayer;

public class MediaPlayerManager {


    //单例实现
    public final static MediaPlayerManager getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * then.
     */
    private static class SingletonHolder{
        private static final MediaPlayerManager instance = new MediaPlayerManager();
    }

    private MediaPlayerManager(){
    }

    private MediaPlayer player;

    {
        player = new MediaPlayer();
    }

    public MediaPlayer getPlayer(){
        return player;
    }
}
