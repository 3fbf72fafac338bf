package com.evlaza.common.core.function;

import com.evlaza.common.base.ui.ToastUtils;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Shared error consumers for Rx subscriptions.
 */
public final class ErrorHandlers {
    /**
     * Logs the error and shows its message to the user.
     */
    public static final Consumer<Throwable> DEFAULT = error -> {
        Timber.e(error);
        ToastUtils.showError(error.getMessage());
    };

    /**
     * Only logs, for errors the user does not need to see.
     */
    public static final Consumer<Throwable> QUIET = error -> Timber.w(error);

    private ErrorHandlers() {
    }
}
