package com.evlaza.games.push.types;

import java.io.Serializable;

/**
 * The payload of a push message, handed to the game screen as its push_content argument.
 */
public class CustomPushContent implements Serializable {
    private String redirect_url;

    public String redirect_url() {
        return redirect_url;
    }
}
