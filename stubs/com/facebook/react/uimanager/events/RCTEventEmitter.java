// Stand-in for React Native's RCTEventEmitter: the JS side of view events, handed in by the host.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

/**
 * Lacks React Native's receiveTouches.
 */
public interface RCTEventEmitter {
  void receiveEvent(int targetTag, String eventName, WritableMap event);
}
