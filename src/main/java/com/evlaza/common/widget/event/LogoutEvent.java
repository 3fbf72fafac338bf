/*
 * An empty event class; subscribers act on its type alone.
 */
package com.evlaza.common.widget.event;

public class LogoutEvent {
}
