/*
 * Gives React Native a new AAC3DSecure2 module, bound to the passed context, and a new
 * AACCreditCardManager each time it is asked; neither list is cached.
 */
package com.quabero;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the "AAC3DSecure2Manager" module and the "AACCreditCard" view manager with React
 * Native.
 */
public class QuaberoPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Arrays.asList gives a fixed-size list, so a caller can read it but not add to it;
    // HostExample.Host copies it with addAll instead.
    return Arrays.<NativeModule>asList(new AAC3DSecure2(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Arrays.<ViewManager>asList(new AACCreditCardManager());
  }
}
