/*
 * Hands out one shared Gson with default settings; Gson instances may be used from several
 * threads.
 */
package com.evlaza.common.di.provider;

import com.google.gson.Gson;

public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }
}
