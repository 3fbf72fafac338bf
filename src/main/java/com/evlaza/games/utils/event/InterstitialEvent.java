package com.evlaza.games.utils.event;

/**
 * A web page that is being left, by its URL.
 */
public class InterstitialEvent {
    private final String mUrl;

    public InterstitialEvent(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
