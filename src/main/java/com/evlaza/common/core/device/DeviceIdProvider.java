package com.evlaza.common.core.device;

import com.evlaza.common.core.prefs.Prefs;

import java.util.UUID;

/**
 * A random id made on first use and kept, so it stays the same across starts.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static UUID getDeviceId() {
        String id = Prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            Prefs.putString("device_id", id);
        }
        return UUID.fromString(id);
    }
}
