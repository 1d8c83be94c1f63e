/*
 * A native module with no methods of its own that registers under the name VideoPlayer and keeps
 * the context passed to it.
 */
package com.velbetor.videoplayer;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The video player's native module, made by VideoPlayerPackage for each context.
 */
public class VideoPlayerModule extends ReactContextBaseJavaModule {

    public VideoPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // PackagesTest expects this name second, after AAC3DSecure2Manager.
        return "VideoPlayer";
    }
}
