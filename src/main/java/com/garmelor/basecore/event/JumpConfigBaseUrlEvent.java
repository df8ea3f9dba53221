package com.garmelor.basecore.event;

/**
 * RxBus event: open the server address (base URL) setting screen.
 */
public class JumpConfigBaseUrlEvent {
}
