// Stand-in for React Native's ReactContextBaseJavaModule: a module that keeps its context.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {

  private final ReactApplicationContext reactContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  @Override
  public void initialize() {
  }

  public void onCatalystInstanceDestroy() {
  }

  protected final ReactApplicationContext getReactApplicationContext() {
    return reactContext;
  }
}
