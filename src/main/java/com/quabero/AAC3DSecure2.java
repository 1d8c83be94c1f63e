/*
 * React Native module, exported as "AAC3DSecure2Manager", that runs a payment authentication
 * action in AAC3DSecure2Activity and settles one JavaScript promise with the result. show()
 * registers a broadcast receiver tied to a random token, starts the activity for a result and
 * stores the promise under a fixed request code. A fingerprint result arrives through that
 * broadcast and resolves the promise while the activity stays open. Challenge and redirect
 * results, errors and cancels come back through onActivityResult, which settles the stored promise
 * and unregisters the receiver.
 */
package com.quabero;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.util.UUID;

public class AAC3DSecure2 extends ReactContextBaseJavaModule implements ActivityEventListener {

  /**
   * A single fixed code serves both as the activity request code and as the mPromises key, so only
   * one promise is tracked at a time and each show() replaces the previous one.
   */
  public static final int AAC3DSecureRequestCode = 9458;
  /**
   * Static, so it holds the context from the most recently constructed module.
   */
  private static ReactApplicationContext reactContext;
  final SparseArray<Promise> mPromises;

  /**
   * At most one receiver is kept registered; show() and onActivityResult unregister it before
   * dropping the reference.
   */
  private BroadcastReceiver receiver;

  AAC3DSecure2(ReactApplicationContext context) {
    super(context);
    reactContext = context;
    mPromises = new SparseArray<>();
  }

  @Override
  public void initialize() {
    super.initialize();
    // Without this registration onActivityResult is never called and the stored promise is never
    // settled.
    reactContext.addActivityEventListener(this);
  }

  @Override
  public String getName() {
    return "AAC3DSecure2Manager";
  }

  @Override
  public void onActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent intent) {

    // A cancel with no intent, as when the user backs out of the activity, rejects with
    // "Challenge canceled."; another result with no intent is ignored.
    if (requestCode == AAC3DSecureRequestCode && (intent != null || resultCode == Activity.RESULT_CANCELED)) {
      Promise promise = mPromises.get(requestCode);
      if (promise != null) {
        if (resultCode != Activity.RESULT_CANCELED) {
          WritableMap params = Arguments.createMap();
          // A result other than cancel is assumed to carry extras with paymentData and details, as
          // the activity always sets with RESULT_OK.
          params.putString("paymentData", intent.getExtras().getString("paymentData"));
          params.putString("details", intent.getExtras().getString("details"));
          promise.resolve(params);
        } else {
          // When there is an intent, the activity has put the failure under the "exception" key,
          // and that object becomes the rejection reason.
          promise.reject(intent == null ? new Exception("Challenge canceled.") : (Exception)intent.getExtras().getSerializable("exception"));
        }
      }

      if (receiver != null) {
        // The exception is swallowed because the receiver may already be unregistered or the
        // current activity may have changed.
        try {
          getReactApplicationContext().getCurrentActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        receiver = null;
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  public void onCatalystInstanceDestroy() {
    super.onCatalystInstanceDestroy();
    reactContext.removeActivityEventListener(this);
  }

  /**
   * Rejects right away when there is no current activity; otherwise it passes the action JSON, the
   * return URL and a fresh token to the activity.
   */
  @ReactMethod
  public void show(final String action, final String returnUrl, final Promise promise) {

    if (getReactApplicationContext().getCurrentActivity() == null) {
      promise.reject(new Exception("No current activity."));
      return;
    }

    IntentFilter intentFilter = new IntentFilter();
    // The action is the package name followed by "FINGERPRINT_RESULT", the same string the
    // activity uses for its fingerprint broadcast.
    intentFilter.addAction(getReactApplicationContext().getCurrentActivity().getPackageName() + "FINGERPRINT_RESULT");

    if (receiver != null) {
      try {
        getReactApplicationContext().getCurrentActivity().unregisterReceiver(receiver);
      } catch (Exception e) {
      }
      receiver = null;
    }

    // Each call gets a new token, so the receiver ignores broadcasts meant for an earlier show().
    final String resultToken = UUID.randomUUID().toString();

    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();
        // Broadcasts with no extras, or with a token from another call, are skipped.
        if (extras == null || !resultToken.equals(extras.getString("resultToken"))) {
          return;
        }

        WritableMap params = Arguments.createMap();
        params.putString("paymentData", extras.getString("paymentData"));
        params.putString("details", extras.getString("details"));
        promise.resolve(params);
      }
    };

    getReactApplicationContext().getCurrentActivity().registerReceiver(receiver, intentFilter);

    final Activity activity = this.getReactApplicationContext().getCurrentActivity();

    if (activity != null) {

      Intent intent = new Intent(activity, AAC3DSecure2Activity.class);
      Bundle bundle = new Bundle();

      bundle.putString("action", action);
      bundle.putString("returnUrl", returnUrl);
      bundle.putString("resultToken", resultToken);

      intent.putExtras(bundle);
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      activity.startActivityForResult(intent, AAC3DSecureRequestCode);
      // The promise is stored under the request code so that onActivityResult can find it later.
      mPromises.put(AAC3DSecureRequestCode, promise);
    }
  }
}
