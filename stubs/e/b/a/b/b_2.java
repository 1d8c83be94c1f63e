// Stand-in for the payment SDK's action result: the action's paymentData and the details it gave;
// n0 serializes both.
package e.b.a.b;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {

  public static final Serializer n0 = new Serializer();

  private final String paymentData;
  private final JSONObject details;

  public b_2(String paymentData, JSONObject details) {
    this.paymentData = paymentData;
    this.details = details;
  }

  public JSONObject a() {
    return details;
  }

  public static final class Serializer {
    public JSONObject serialize(b_2 data) throws JSONException {
      return new JSONObject().put("paymentData", data.paymentData).put("details", data.details);
    }
  }
}
