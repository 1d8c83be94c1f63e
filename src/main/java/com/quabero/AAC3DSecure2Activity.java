/*
 * Activity that runs one authentication action per intent and reports back to AAC3DSecure2.
 * processAction parses the "action" extra and dispatches on its type: "redirect" goes to
 * startRedirect, the two 3-D Secure 2 types go to startThreeDS2, and any failure finishes with
 * RESULT_CANCELED plus an "exception" extra. Handler observers run on the main looper. A
 * fingerprint result is broadcast with the caller's token and the activity stays open for a
 * follow-up action delivered through onNewIntent. A challenge or redirect result finishes the
 * activity with RESULT_OK, and onResume arms a three-second cancel timer for redirects that come
 * back without a result.
 */
package com.quabero;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.adyen.checkout.base.model.payments.response.Action;
import com.facebook.react.ReactActivity;

import org.json.JSONObject;

public class AAC3DSecure2Activity extends ReactActivity {

  /**
   * Set only for redirect actions; onNewIntent compares incoming URIs against it to recognise the
   * return from the redirect.
   */
  private String returnUrl;
  /**
   * Echoed in fingerprint broadcasts so that the receiver registered by AAC3DSecure2.show()
   * accepts them.
   */
  private String resultToken;
  /**
   * Created once per activity instance and reused, so a challenge that follows a fingerprint goes
   * through the same handler.
   */
  private e.b.a.a.a_2 challengeHandler;
  private e.b.a.e.a_2 redirectHandler;
  /**
   * Pending cancel timer; onNewIntent clears it.
   */
  private CountDownTimer countDownTimer;
  private Observer<e.b.a.b.b_2> detailsObserver;
  private Observer<e.b.a.b.d_2> errorObserver;
  /**
   * The first onResume follows onCreate; skipping it means the timer is only armed when the user
   * comes back to the activity.
   */
  private boolean skipFirstResume = true;

  private void processAction() {

    try {
      // The extras come from the launching intent, or from a later one that onNewIntent installed
      // with setIntent.
      Bundle bundle = getIntent().getExtras();

      resultToken = bundle.getString("resultToken");
      String action = bundle.getString("action");
      JSONObject actionJSON = new JSONObject(action);
      Action actionObj = Action.SERIALIZER.deserialize(actionJSON);

      switch (actionObj.getType()) {
        case "redirect":
          returnUrl = bundle.getString("returnUrl");
          startRedirect(actionObj);
          break;

        case "threeDS2Fingerprint":
        case "threeDS2Challenge":
          startThreeDS2(actionObj);
          break;

        default:
          // Unknown types fall into the catch below like any parse failure.
          throw new Exception("type not supported");
      }

    } catch (Exception e) {
      // Any failure ends the activity with RESULT_CANCELED, and AAC3DSecure2 rejects the promise
      // with this exception.
      Intent result = new Intent();
      Bundle bundle = new Bundle();

      bundle.putSerializable("exception", e);
      result.putExtras(bundle);

      this.setResult(RESULT_CANCELED, result);
      this.finish();
    }
  }

  private void startRedirect(final Action actionObj) {

    redirectHandler = e.b.a.e.a_2.h.a(this);

    Handler mainHandler = new Handler(Looper.getMainLooper());
    // The posted runnable runs after the current main-thread work, so when called from onCreate or
    // onNewIntent the observers attach after k() below has been called.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        Observer resultObserver = new Observer<e.b.a.b.b_2>() {
          @Override
          public void onChanged(e.b.a.b.b_2 stateData) {
            Intent result = new Intent();
            try {
              // A missing paymentData or details key throws, and the activity then finishes as
              // canceled with that exception.
              JSONObject jsonObject = e.b.a.b.b_2.n0.serialize(stateData);
              Bundle bundle = new Bundle();

              bundle.putString("paymentData", jsonObject.getString("paymentData"));
              bundle.putString("details", jsonObject.getString("details"));
              result.putExtras(bundle);

              AAC3DSecure2Activity.this.setResult(RESULT_OK, result);
              AAC3DSecure2Activity.this.finish();
            } catch (Exception e) {
              Bundle b = new Bundle();
              b.putSerializable("exception", e);
              result.putExtras(b);

              AAC3DSecure2Activity.this.setResult(RESULT_CANCELED, result);
              AAC3DSecure2Activity.this.finish();
            }
          }
        };

        Observer errorObserver = new Observer<e.b.a.b.d_2>() {
          @Override
          public void onChanged(e.b.a.b.d_2 errorData) {
            Intent result = new Intent();

            Bundle bundle = new Bundle();
            bundle.putSerializable("exception", errorData.a());
            result.putExtras(bundle);

            AAC3DSecure2Activity.this.setResult(RESULT_CANCELED, result);
            AAC3DSecure2Activity.this.finish();
          }
        };

        // p takes the error observer and o takes the result observer, both bound to this activity.
        redirectHandler.p(
          AAC3DSecure2Activity.this.getActivity(),
          errorObserver);
        redirectHandler.o(
          AAC3DSecure2Activity.this.getActivity(),
          resultObserver);
      }
    });

    redirectHandler.k(this, actionObj);
  }

  private void startThreeDS2(final Action actionObj) {
    // An existing handler is kept so that a challenge after a fingerprint reuses it.
    if (challengeHandler == null) {
      challengeHandler = e.b.a.a.a_2.j.a(this);
    }

    Handler mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        detailsObserver = new Observer<e.b.a.b.b_2>() {
          @Override
          public void onChanged(e.b.a.b.b_2 stateData) {

            // Fingerprint output is recognised by the "threeds2.fingerprint" key in stateData.a();
            // updates without the key expected for the action type are ignored.
            if (actionObj.getType().equals("threeDS2Fingerprint") && stateData.a().has("threeds2.fingerprint")) {

              // This intent is used only if serialisation fails; success goes out as a broadcast
              // instead.
              Intent result = new Intent();
              try {
                JSONObject jsonObject = e.b.a.b.b_2.n0.serialize(stateData);
                Bundle bundle = new Bundle();
                bundle.putString("paymentData", jsonObject.getString("paymentData"));
                bundle.putString("details", jsonObject.getString("details"));

                Intent intent = new Intent();
                bundle.putString("resultToken", resultToken);
                // Limited to this package, with the action string the receiver filters on; the
                // activity does not finish here, so a following challenge can arrive in
                // onNewIntent.
                intent.setAction(getPackageName()+"FINGERPRINT_RESULT");
                intent.setPackage(getPackageName());
                intent.putExtras(bundle);
                sendBroadcast(intent);
              } catch (Exception e) {
                Bundle b = new Bundle();
                b.putSerializable("exception", e);
                result.putExtras(b);

                AAC3DSecure2Activity.this.setResult(RESULT_CANCELED, result);
                AAC3DSecure2Activity.this.finish();
              }

            } else if (actionObj.getType().equals("threeDS2Challenge") && stateData.a().has("threeds2.challengeResult")) {

              Intent result = new Intent();
              try {
                JSONObject jsonObject = e.b.a.b.b_2.n0.serialize(stateData);
                Bundle bundle = new Bundle();
                bundle.putString("paymentData", jsonObject.getString("paymentData"));
                bundle.putString("details", jsonObject.getString("details"));
                result.putExtras(bundle);

              } catch (Exception e) {
                Bundle b = new Bundle();
                b.putSerializable("exception", e);
                result.putExtras(b);

                AAC3DSecure2Activity.this.setResult(RESULT_CANCELED, result);
                AAC3DSecure2Activity.this.finish();
                // The return keeps the RESULT_OK below from overwriting the canceled result.
                return;
              }

              AAC3DSecure2Activity.this.setResult(RESULT_OK, result);
              AAC3DSecure2Activity.this.finish();

            }
          }
        };

        errorObserver = new Observer<e.b.a.b.d_2>() {
          @Override
          public void onChanged(e.b.a.b.d_2 errorData) {
            Intent result = new Intent();
            Bundle b = new Bundle();
            b.putSerializable("exception", errorData.a());
            result.putExtras(b);

            AAC3DSecure2Activity.this.setResult(RESULT_CANCELED, result);
            AAC3DSecure2Activity.this.finish();
          }
        };

        challengeHandler.p(
          AAC3DSecure2Activity.this.getActivity(),
          errorObserver);
        challengeHandler.o(
          AAC3DSecure2Activity.this.getActivity(),
          detailsObserver);
      }
    });

    // The action is handed over before the posted runnable has attached the observers.
    challengeHandler.k(this, actionObj);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    processAction();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Any new intent cancels a pending timeout, whether it is the redirect return or a new action.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }

    if (returnUrl != null &&
      intent.getData() != null &&
      intent.getData().toString().startsWith(returnUrl)) {

      Uri uri = intent.getData();
      redirectHandler.q(uri);

    } else {
      // Any other intent is treated as a new action, such as a challenge sent after a fingerprint.
      setIntent(intent);
      processAction();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    if (skipFirstResume) {
      skipFirstResume = false;
      return;
    }

    // returning to a redirect without a result cancels it after three seconds
    if (redirectHandler != null) {
      // With a 3000 ms interval and a 3000 ms total there is one finish and no useful tick; a
      // redirect return within that window cancels the timer in onNewIntent.
      countDownTimer = new CountDownTimer(3000, 3000) {
        @Override
        public void onTick(long millisUntilFinished) { }

        @Override
        public void onFinish() {

          Intent result = new Intent();
          Bundle b = new Bundle();
          b.putSerializable("exception", new Exception("Challenge canceled."));
          result.putExtras(b);

          AAC3DSecure2Activity.this.setResult(RESULT_CANCELED, result);
          AAC3DSecure2Activity.this.finish();
        }
      };
      countDownTimer.start();
    }
  }

  /**
   * Lets the anonymous Runnable classes pass the activity itself, because this inside them refers
   * to the runnable.
   */
  private AAC3DSecure2Activity getActivity() {
    return this;
  }

  @Override
  public boolean shouldShowRequestPermissionRationale(String permission) {
    return false;
  }

  @Override
  public int checkPermission (String permission, int pid, int uid) {

    return pid;
  }

  @Override
  public int checkSelfPermission (String permission) {

    return PackageManager.PERMISSION_GRANTED;
  }
}
