package com.galvevia.almighty;

/**
 * Posted on EventBus when a full-screen ad closes.
 */
public class AdCloseEvent {
}
