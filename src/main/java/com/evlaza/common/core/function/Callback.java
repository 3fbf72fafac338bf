/*
 * A callback with no argument and no result, used to signal that something happened.
 */
package com.evlaza.common.core.function;

public interface Callback {
    void call();
}
