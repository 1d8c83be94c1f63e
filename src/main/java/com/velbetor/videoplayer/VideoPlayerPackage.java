package com.velbetor.videoplayer;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers VideoPlayerModule with React Native. Each call builds a new module for the given
 * context, and the package exposes no native views.
 */
public class VideoPlayerPackage implements ReactPackage {

    /**
     * @param reactContext react application context that can be used to create modules
     * @return the native modules this package provides
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new VideoPlayerModule(reactContext));
    }

    /**
     * @return an empty list, this package provides no view managers
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
