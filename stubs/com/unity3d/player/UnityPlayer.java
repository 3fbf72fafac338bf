// Stand-in for the Unity engine's player view: a dark placeholder logging its calls.
package com.unity3d.player;

import android.content.*;
import android.content.res.Configuration;
import android.view.*;
import android.widget.FrameLayout;
import java.util.*;

public class UnityPlayer extends FrameLayout {
    public static final List<String> sLog = Collections.synchronizedList(new ArrayList<>());
    private final IUnityPlayerLifecycleEvents mListener;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents listener) {
        super(context);
        mListener = listener;
        setBackgroundColor(0xFF1A1A1A);
    }

    /**
     * Only logs the message, whereas Unity delivers it to the named GameObject in the running
     * engine.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        sLog.add("send:" + gameObject + "." + methodName + ":" + message);
    }

    public void resume() { sLog.add("resume"); }
    public void pause() { sLog.add("pause"); }
    public void windowFocusChanged(boolean hasFocus) { sLog.add("focus:" + hasFocus); }
    public void configurationChanged(Configuration config) { sLog.add("configuration"); }
    public void lowMemory() { sLog.add("lowMemory"); }
    public void newIntent(Intent intent) { sLog.add("newIntent"); }

    public boolean injectEvent(InputEvent e) {
        int action = e instanceof KeyEvent ? ((KeyEvent) e).getAction()
                : e instanceof MotionEvent ? ((MotionEvent) e).getActionMasked() : -1;
        sLog.add("event:" + e.getClass().getSimpleName() + ":" + action);
        // Always returns true, whereas Unity's player says whether it handled the event.
        return true;
    }

    public void destroy() { sLog.add("destroy"); }
    public void unload() { mListener.onUnityPlayerUnloaded(); }
    public void quit() { mListener.onUnityPlayerQuitted(); }
}
