package com.garmelor.basecore.event;

/**
 * RxBus event: the device's network connection changed.
 */
public class NetworkStatusChangeEvent {
}
