/*
 * A callback that hands a single result of type T to its listener.
 */
package com.evlaza.common.core.function;

public interface ResultCallback<T> {
    void onResult(T result);
}
