/*
 * Plays React Native's host part on the JVM: Host builds a ReactActivity, a context pointing to it
 * and the modules and view managers of both packages, then offers helpers to build card views,
 * type into them, run the 3-D Secure activity and hand its result back. The run() test chains
 * them: it prints the registered names, types a card and prints each event, then calls show() and,
 * while nothing has settled, delivers the return URL. Settled records whatever the module resolves
 * or rejects with. Calls go show(), run(), handOn(), as run() reads the intent show() started and
 * handOn() reads the result that activity set.
 */
package com.quabero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.velbetor.videoplayer.VideoPlayerPackage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does React Native's part and no more, and prints what the JS side would get. Inputs
 * are system properties: paymentMethods, publicKey, live, card (number,expiry,code,holder), action,
 * returnUrl and returnQuery (what the redirect comes back with).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

  @Test
  public void run() {
    Host host = new Host();
    for (NativeModule module : host.modules) {
      System.out.println("module " + module.getName());
    }
    for (ViewManager viewManager : host.viewManagers) {
      System.out.println("view manager " + viewManager.getName());
    }

    // Every input falls back to a default, so this runs with no system properties set;
    // Boolean.getBoolean gives false unless live is the text true.
    View card = host.creditCard(
        "paymentMethods", System.getProperty("paymentMethods", "{\"paymentMethods\":[{\"type\":\"scheme\",\"name\":\"Card\"}]}"),
        "publicKey", System.getProperty("publicKey", "10001|TEST"),
        "live", Boolean.getBoolean("live"));
    // A limit of -1 keeps trailing empty strings, so "n,e,c," still types an empty holder name as
    // the fourth field instead of dropping it.
    host.type(card, System.getProperty("card", "4111 1111 1111 1111,03/30,737,J. Smith").split(",", -1));
    // Both lists get one entry per event, so index i pairs an event's name with its map.
    for (int i = 0; i < host.events.size(); i++) {
      System.out.println(host.eventNames.get(i) + " (onChange) " + host.events.get(i));
    }

    String returnUrl = System.getProperty("returnUrl", "quabero://payment");
    Settled promise = new Settled();
    host.secure().show(
        System.getProperty("action", "{\"type\":\"redirect\",\"url\":\"https://checkout.test/issuer\",\"paymentData\":\"Ab02b4c0!BQABAgA\"}"),
        returnUrl, promise);
    ActivityController<AAC3DSecure2Activity> started = host.run();
    // The return URL is sent only while the flow still waits; an action that already settled or
    // finished skips it.
    if (promise.isPending() && !started.get().isFinishing()) {
      // returnQuery is appended as is, so it must carry its own leading "?".
      started.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(returnUrl + System.getProperty("returnQuery", "?redirectResult=X6XtfGC3"))));
    }
    host.handOn(started.get());
    System.out.println("promise " + promise);
  }

  /** React Native's part: a ReactActivity as current activity, and both packages registered. */
  static final class Host {
    /**
     * setup() takes the activity through create, start and resume, so it is live when made the
     * current activity.
     */
    final ReactActivity activity = Robolectric.buildActivity(ReactActivity.class).setup().get();
    final ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
    final List<NativeModule> modules = new ArrayList<>();
    final List<ViewManager> viewManagers = new ArrayList<>();
    /** What the JS event emitter got. */
    final List<String> eventNames = new ArrayList<>();
    final List<WritableMap> events = new ArrayList<>();

    Host() {
      // show() starts its activity from the current one; AAC3DSecure2Test sets this to null to
      // check the case with none.
      context.setCurrentActivity(activity);
      // QuaberoPackage comes first, so its module and view manager sit at index 0 of each list,
      // where secure() and creditCardManager() look; the casts there fail if this order changes.
      for (ReactPackage reactPackage : new ReactPackage[] {new QuaberoPackage(), new VideoPlayerPackage()}) {
        modules.addAll(reactPackage.createNativeModules(context));
        viewManagers.addAll(reactPackage.createViewManagers(context));
      }
      // Every module is initialized once, after all packages have been asked.
      for (NativeModule module : modules) {
        module.initialize();
      }
    }

    AAC3DSecure2 secure() {
      return (AAC3DSecure2) modules.get(0);
    }

    AACCreditCardManager creditCardManager() {
      return (AACCreditCardManager) viewManagers.get(0);
    }

    /** A view made by its manager, with the props (name, value, ...) set in the given order. */
    View creditCard(Object... props) {
      // Each event the view emits is recorded by name and map in the two lists; the target tag is
      // not kept, so events of all views share them.
      View view = creditCardManager().createViewInstance(new ThemedReactContext(context, activity,
          (targetTag, eventName, event) -> {
            eventNames.add(eventName);
            events.add(event);
          }));
      view.setId(View.generateViewId());
      setProps(view, props);
      return view;
    }

    /** Calls the manager's @ReactProp setter of each name, as React Native does. */
    void setProps(View view, Object... props) {
      // Steps over name/value pairs; an odd count throws ArrayIndexOutOfBoundsException when
      // reading the last name's value.
      for (int i = 0; i < props.length; i += 2) {
        // Scans every public method for each name, so a name with no matching @ReactProp setter is
        // skipped without error.
        for (Method setter : AACCreditCardManager.class.getMethods()) {
          ReactProp prop = setter.getAnnotation(ReactProp.class);
          if (prop != null && prop.name().equals(props[i])) {
            try {
              // The value is passed as given, so it must fit the setter's parameter, e.g. a
              // Boolean for a boolean prop; a mismatch throws IllegalArgumentException, which is
              // not caught below.
              setter.invoke(creditCardManager(), view, props[i + 1]);
            } catch (ReflectiveOperationException e) {
              // Also wraps InvocationTargetException, so an exception thrown inside a setter
              // surfaces as IllegalStateException.
              throw new IllegalStateException(e);
            }
          }
        }
      }
    }

    /** Types into the card fields: number, expiry, security code, holder name. */
    void type(View view, String... fields) {
      LinearLayout cardView = view.findViewById(CardViewIds.cardViewId);
      // Children 0 to 3 are number, expiry, code and holder; fewer strings leave the later fields
      // as they were, while more than four get a null child and throw NullPointerException.
      for (int i = 0; i < fields.length; i++) {
        ((EditText) cardView.getChildAt(i)).setText(fields[i]);
      }
    }

    /** Runs the activity that show() started and lets its posted work run. */
    ActivityController<AAC3DSecure2Activity> run() {
      // Consumes the next intent started for a result from the host activity; if show() started
      // nothing it returns null and this throws NullPointerException.
      Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
      ActivityController<AAC3DSecure2Activity> started = Robolectric.buildActivity(AAC3DSecure2Activity.class, intent).setup();
      // Lets work the activity posted to the main looper during setup run before the caller checks
      // the promise.
      shadowOf(Looper.getMainLooper()).idle();
      return started;
    }

    /** Hands a finished activity's result on to the modules, as React Native does. */
    void handOn(Activity started) {
      // Idles first so posted work and timers due now, such as a finish(), take effect before
      // isFinishing is read.
      shadowOf(Looper.getMainLooper()).idle();
      // A running activity, e.g. one kept for a challenge, has no result yet and is left alone.
      if (started.isFinishing()) {
        // Passes the module's own request code with the result code and intent Robolectric
        // recorded from the activity's setResult.
        context.onActivityResult(activity, AAC3DSecure2.AAC3DSecureRequestCode,
            shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
      }
    }
  }

  /** The JS side of a promise. */
  static final class Settled implements Promise {
    /**
     * Each call overwrites its field, so a resolve followed by a reject leaves both set.
     */
    Object value;
    Throwable error;

    @Override
    public void resolve(Object value) {
      this.value = value;
    }

    @Override
    public void reject(Throwable throwable) {
      this.error = throwable;
    }

    /**
     * resolve(null) leaves the promise looking pending, as a null value can't be told from none.
     */
    boolean isPending() {
      return value == null && error == null;
    }

    @Override
    public String toString() {
      // Reports resolved whenever value is set, even if error is set too.
      return isPending() ? "pending" : value != null ? "resolved " + value : "rejected " + error;
    }
  }
}
