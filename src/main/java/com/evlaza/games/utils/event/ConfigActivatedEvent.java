package com.evlaza.games.utils.event;

/**
 * Posted sticky once the remote config is activated.
 */
public class ConfigActivatedEvent {
}
