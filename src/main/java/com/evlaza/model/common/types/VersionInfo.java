/*
 * Parcelable so the version check result can travel in an intent extra. writeToParcel and CREATOR
 * must write and read the four fields in the same order, or the values land in the wrong fields.
 */
package com.evlaza.model.common.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's answer to the version check. fake marks a build that shows no real rewards.
 */
public class VersionInfo implements Parcelable {
    private String version_name;
    private boolean need_upgrade;
    /**
     * Boxed so it can be null, which writeValue and readValue carry through the parcel, unlike the
     * int-coded flags.
     */
    private Boolean force_update;
    private boolean fake;

    public String version_name() {
        return version_name;
    }

    public boolean need_upgrade() {
        return need_upgrade;
    }

    public Boolean force_update() {
        return force_update;
    }

    public boolean fake() {
        return fake;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version_name);
        // Booleans are written as 1 or 0, and any int other than 1 reads back as false.
        dest.writeInt(need_upgrade ? 1 : 0);
        dest.writeValue(force_update);
        dest.writeInt(fake ? 1 : 0);
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            // The fields are private, but the nested creator can still assign them directly.
            VersionInfo info = new VersionInfo();
            info.version_name = source.readString();
            info.need_upgrade = source.readInt() == 1;
            info.force_update = (Boolean) source.readValue(Boolean.class.getClassLoader());
            info.fake = source.readInt() == 1;
            return info;
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
