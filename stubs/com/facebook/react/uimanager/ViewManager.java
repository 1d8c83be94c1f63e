// Stand-in for React Native's ViewManager: makes the views of one JS component.
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public abstract class ViewManager<T extends View> {

  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public Map getExportedCustomBubblingEventTypeConstants() {
    return null;
  }
}
