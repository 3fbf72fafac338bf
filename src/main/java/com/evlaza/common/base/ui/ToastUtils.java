/*
 * Shows short toasts by posting to the main looper, so callers on any thread may use it; init
 * keeps the application context in a static field.
 */
package com.evlaza.common.base.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from any thread. init is called once by the Application.
 */
public final class ToastUtils {
    private static Context sContext;

    private ToastUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showSuccess(int resId) {
        // getString runs before show's null check, so this overload needs init to have been
        // called.
        show(sContext.getString(resId));
    }

    public static void showError(int resId) {
        show(sContext.getString(resId));
    }

    public static void showError(String message) {
        show(message);
    }

    private static void show(String message) {
        // Null or empty text, such as a Throwable without a message, is dropped without a toast.
        if (sContext == null || TextUtils.isEmpty(message)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show());
    }
}
