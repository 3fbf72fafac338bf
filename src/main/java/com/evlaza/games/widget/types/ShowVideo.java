package com.evlaza.games.widget.types;

/**
 * A rewarded-video request from the game, and its answer (status 1 watched, 0 failed).
 */
public class ShowVideo {
    private String channel;
    private int status;

    public static ShowVideo create(String channel, int status) {
        ShowVideo video = new ShowVideo();
        video.channel = channel;
        video.status = status;
        return video;
    }

    public String channel() {
        return channel;
    }
}
