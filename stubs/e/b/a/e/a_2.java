// Stand-in for the payment SDK's redirect component: k() opens the action's url, q() makes the
// details of the url the app comes back through from its query parameters.
package e.b.a.e;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adyen.checkout.base.model.payments.response.Action;

import e.b.a.b.b_2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class a_2 extends e.b.a.b.a_2 {

  public static final Provider h = new Provider();

  private Action action;

  @Override
  public void k(Activity activity, Action action) {
    this.action = action;
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl())));
  }

  public void q(Uri uri) {
    Map<String, String> details = new HashMap<>();
    for (String name : uri.getQueryParameterNames()) {
      details.put(name, uri.getQueryParameter(name));
    }
    results.setValue(new b_2(action.getPaymentData(), new JSONObject(details)));
  }

  public static final class Provider {
    public a_2 a(Activity activity) {
      return new a_2();
    }
  }
}
