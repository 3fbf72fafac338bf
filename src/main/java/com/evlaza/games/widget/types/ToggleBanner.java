/*
 * The game's request to show or hide a banner or mrec: a status and an ad channel.
 */
package com.evlaza.games.widget.types;

public class ToggleBanner {
    private int status;
    private String channel;

    public int status() {
        return status;
    }

    public String channel() {
        return channel;
    }
}
