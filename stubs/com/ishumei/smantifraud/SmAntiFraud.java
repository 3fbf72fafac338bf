// Stand-in for the Shumei anti-fraud SDK: records taps, gives a device id.
package com.ishumei.smantifraud;

import android.view.MotionEvent;
import java.util.*;

public class SmAntiFraud {
    public static final List<String> sTracked = Collections.synchronizedList(new ArrayList<>());
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void track(String event, String viewId, MotionEvent e) { sTracked.add(event + ":" + viewId); }

    public static String getDeviceId() { return DEVICE_ID; }
}
