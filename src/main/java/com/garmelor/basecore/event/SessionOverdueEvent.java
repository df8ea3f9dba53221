package com.garmelor.basecore.event;

/**
 * RxBus event: the server no longer accepts the token, so the user must log in again.
 */
public class SessionOverdueEvent {
}
