/*
 * Immutable event object: the link and whether it requires login are fixed at construction and
 * only read back.
 */
package com.evlaza.games.utils.event;

/**
 * A campaign link that opened the app.
 */
public class BranchLinkEvent {
    private final String mLink;
    private final boolean mRequiresLogin;

    public BranchLinkEvent(String link, boolean requiresLogin) {
        mLink = link;
        mRequiresLogin = requiresLogin;
    }

    public String getLink() {
        return mLink;
    }

    public boolean requiresLogin() {
        return mRequiresLogin;
    }
}
