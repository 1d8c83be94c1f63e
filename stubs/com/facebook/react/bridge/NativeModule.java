// Stand-in for React Native's NativeModule: what the host asks of every module.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();

  /**
   * React Native's NativeModule also declares canOverrideExistingModule.
   */
  void initialize();
}
