package com.evlaza.model.user.types;

/**
 * The logged-in user as the game server returns it. An empty instance stands for no user.
 */
public class User {
    private long id;
    private long uid;
    private String username;
    private String avatar_url;
    private String token;
    private String mac_key;
    private boolean is_new;
    private boolean is_guest;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getToken() {
        return token;
    }

    public String getMac_key() {
        return mac_key;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public boolean isIs_guest() {
        return is_guest;
    }
}
