// Stand-in for React Native's ThemedReactContext: the context views are made in; the host hands
// in the JS event emitter.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ThemedReactContext extends ContextWrapper {

  private final ReactApplicationContext reactApplicationContext;
  private final RCTEventEmitter eventEmitter;

  public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base, RCTEventEmitter eventEmitter) {
    super(base);
    this.reactApplicationContext = reactApplicationContext;
    this.eventEmitter = eventEmitter;
  }

  public Activity getCurrentActivity() {
    return reactApplicationContext.getCurrentActivity();
  }

  /**
   * Casts the one emitter to whatever interface is asked for, so other module types throw
   * ClassCastException, unlike React Native's per-interface JS proxies.
   */
  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(eventEmitter);
  }
}
