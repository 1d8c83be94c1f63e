/*
 * Drives AAC3DSecure2 through HostExample.Host under Robolectric: show() is called with an action
 * JSON, run() builds the AAC3DSecure2Activity from the intent show() started, and handOn() passes
 * that activity's result back so the promise settles. A redirect is expected to open the issuer
 * URL and resolve when the return URL comes back as a new intent; fingerprint and challenge
 * actions carry a base64 JSON token and share one activity; bad or unsupported actions, or a
 * missing current activity, must settle at once. Several tests also check that no broadcast
 * receiver stays registered afterwards.
 */
package com.quabero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.facebook.react.bridge.WritableMap;

import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AAC3DSecure2Test {

  private static final String RETURN_URL = "quabero://payment";
  private static final String REDIRECT = "{\"type\":\"redirect\",\"url\":\"https://issuer.test/3ds\",\"paymentData\":\"PD-1\"}";
  /**
   * Base64 of a JSON object whose threeDSServerTransID is T-1; the fingerprint test decodes its
   * result to check that value comes through.
   */
  private static final String TOKEN = Base64.encodeToString("{\"threeDSServerTransID\":\"T-1\"}".getBytes(), Base64.NO_WRAP);

  /**
   * JUnit builds a new test instance per method, so each test gets its own Host, modules and
   * recorded events.
   */
  private final HostExample.Host host = new HostExample.Host();

  /**
   * Builds a 3DS2 action of the given type and token with paymentData PD-2.
   */
  private static String threeDS2(String type, String token) {
    return "{\"type\":\"" + type + "\",\"token\":\"" + token + "\",\"paymentData\":\"PD-2\"}";
  }

  /**
   * Parses the details entry of the resolved map, which the module stores as a JSON string; on a
   * rejected promise value is null and this throws NullPointerException.
   */
  private static JSONObject details(HostExample.Settled promise) throws JSONException {
    return new JSONObject((String) ((WritableMap) promise.value).get("details"));
  }

  @Test
  public void aRedirectResolvesWithTheDetailsTheAppComesBackWith() throws Exception {
    HostExample.Settled promise = new HostExample.Settled();
    host.secure().show(REDIRECT, RETURN_URL, promise);
    ActivityController<AAC3DSecure2Activity> started = host.run();
    // The activity is expected to hand the issuer URL to another app with ACTION_VIEW rather than
    // load it itself.
    Intent opened = shadowOf(started.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://issuer.test/3ds", opened.getDataString());

    // Mimics the browser returning to the app: the return URL with a redirectResult query reaches
    // the running activity as a new intent.
    started.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(RETURN_URL + "?redirectResult=R-1")));
    host.handOn(started.get());
    assertEquals("PD-1", ((WritableMap) promise.value).get("paymentData"));
    assertEquals("R-1", details(promise).getString("redirectResult"));
    // Once the promise has settled, the application must have no receiver left registered.
    assertTrue(shadowOf(host.activity.getApplication()).getRegisteredReceivers().isEmpty());
  }

  @Test
  public void comingBackWithoutTheReturnUrlRejectsAfterThreeSeconds() {
    HostExample.Settled promise = new HostExample.Settled();
    host.secure().show(REDIRECT, RETURN_URL, promise);
    ActivityController<AAC3DSecure2Activity> started = host.run();
    // Pausing and resuming without a new intent is how the user coming back without the return URL
    // looks to the activity.
    started.pause().resume();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
    // Still running at 2900 ms but finishing 100 ms later pins the cancel delay to between 2.9 and
    // 3 seconds after resume.
    assertFalse(started.get().isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    host.handOn(started.get());
    assertEquals("Challenge canceled.", promise.error.getMessage());

    HostExample.Settled backedOut = new HostExample.Settled();
    host.secure().show(REDIRECT, RETURN_URL, backedOut);
    started = host.run();
    // A back press on a freshly started activity must reject with the same message, without the
    // delay.
    started.get().onBackPressed();
    host.handOn(started.get());
    assertEquals("Challenge canceled.", backedOut.error.getMessage());
    assertTrue(shadowOf(host.activity.getApplication()).getRegisteredReceivers().isEmpty());
  }

  @Test
  public void aFingerprintBroadcastsAndTheChallengeReachesTheSameActivity() throws Exception {
    HostExample.Settled fingerprint = new HostExample.Settled();
    host.secure().show(threeDS2("threeDS2Fingerprint", TOKEN), RETURN_URL, fingerprint);
    // A result broadcast under the package name plus FINGERPRINT_RESULT, sent before this call's
    // activity has run, must leave the promise pending: it is not taken as this call's result.
    host.activity.sendBroadcast(new Intent(host.activity.getPackageName() + "FINGERPRINT_RESULT")
        .putExtra("resultToken", "another call's").putExtra("paymentData", "PD-0"));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(fingerprint.isPending());

    // Running the activity resolves the fingerprint with PD-2 and a base64 result that decodes to
    // the token's T-1, and the activity keeps running for a possible challenge.
    ActivityController<AAC3DSecure2Activity> started = host.run();
    assertEquals("PD-2", ((WritableMap) fingerprint.value).get("paymentData"));
    String result = details(fingerprint).getString("threeds2.fingerprint");
    assertEquals("T-1", new JSONObject(new String(Base64.decode(result, Base64.DEFAULT))).getString("threeDSServerTransID"));
    assertFalse(started.get().isFinishing());

    HostExample.Settled challenge = new HostExample.Settled();
    host.secure().show(threeDS2("threeDS2Challenge", TOKEN), RETURN_URL, challenge);
    // The challenge's started intent is delivered to the already running activity instead of
    // building a new one, so both steps share it.
    started.newIntent(shadowOf(host.activity).getNextStartedActivityForResult().intent);
    host.handOn(started.get());
    assertTrue(details(challenge).has("threeds2.challengeResult"));
  }

  @Test
  public void aBadActionRejectsWithItsException() {
    // Each row pairs an action with how the error's toString must begin: truncated JSON gives
    // JSONException, an unknown type a plain Exception with its message, and a token that is not
    // base64 JSON an IllegalArgumentException.
    String[][] actions = {
      {"{\"type\":", JSONException.class.getName()},
      {"{\"type\":\"await\"}", "java.lang.Exception: type not supported"},
      {threeDS2("threeDS2Challenge", "not-base64-json"), IllegalArgumentException.class.getName()},
    };
    for (String[] action : actions) {
      HostExample.Settled promise = new HostExample.Settled();
      host.secure().show(action[0], RETURN_URL, promise);
      host.handOn(host.run().get());
      // toString starts with the class name, so startsWith checks the class, and for the plain
      // Exception row the message too.
      assertTrue(action[0], promise.error.toString().startsWith(action[1]));
    }

    // With no current activity, show() must settle the promise at once; run() is not called, since
    // nothing was started for it to read.
    host.context.setCurrentActivity(null);
    HostExample.Settled promise = new HostExample.Settled();
    host.secure().show(REDIRECT, RETURN_URL, promise);
    assertFalse(promise.isPending());
  }
}
