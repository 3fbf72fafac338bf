package com.evlaza.common.core;

import org.threeten.bp.ZoneId;

/**
 * The zone that day boundaries and stored times of the app are read in.
 */
public final class AppTimeZone {
    public static final ZoneId DEFAULT = ZoneId.systemDefault();

    private AppTimeZone() {
    }
}
