// Stand-in for the payment SDK's 3DS2 component; no 3DS2 device SDK or issuer is reached. The
// action's token is base64 JSON; the result, under "threeds2.fingerprint" for a fingerprint action
// and "threeds2.challengeResult" for a challenge, is the base64 JSON of the token's transaction id.
// A token that is not base64 JSON posts an error.
package e.b.a.a;

import android.app.Activity;
import android.util.Base64;

import com.adyen.checkout.base.model.payments.response.Action;

import e.b.a.b.b_2;
import e.b.a.b.d_2;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class a_2 extends e.b.a.b.a_2 {

  public static final Provider j = new Provider();

  @Override
  public void k(Activity activity, Action action) {
    try {
      JSONObject token = new JSONObject(new String(Base64.decode(action.getToken(), Base64.DEFAULT), StandardCharsets.UTF_8));
      byte[] result = new JSONObject().put("threeDSServerTransID", token.opt("threeDSServerTransID")).toString()
          .getBytes(StandardCharsets.UTF_8);
      String key = action.getType().equals("threeDS2Fingerprint") ? "threeds2.fingerprint" : "threeds2.challengeResult";
      results.setValue(new b_2(action.getPaymentData(),
          new JSONObject().put(key, Base64.encodeToString(result, Base64.NO_WRAP))));
    } catch (Exception e) {
      errors.setValue(new d_2(e));
    }
  }

  public static final class Provider {
    public a_2 a(Activity activity) {
      return new a_2();
    }
  }
}
