// Stand-in for Umeng game analytics: records level events.
package com.umeng.analytics.game;

import java.util.*;

/**
 * Appends each call to sEvents only, whereas Umeng's agent reports these level events to its
 * analytics service.
 */
public class UMGameAgent {
    public static final List<String> sEvents = Collections.synchronizedList(new ArrayList<>());
    public static void startLevel(String level) { sEvents.add("start:" + level); }
    public static void failLevel(String level) { sEvents.add("fail:" + level); }
    public static void finishLevel(String level) { sEvents.add("finish:" + level); }
    public static void setPlayerLevel(int level) { sEvents.add("player:" + level); }
}
