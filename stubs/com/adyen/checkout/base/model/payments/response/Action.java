// Stand-in for the payment SDK's action model: the type, paymentData, url and token of the
// action JSON.
package com.adyen.checkout.base.model.payments.response;

import org.json.JSONObject;

public final class Action {

  public static final Serializer SERIALIZER = new Serializer();

  private final JSONObject json;

  private Action(JSONObject json) {
    this.json = json;
  }

  public String getType() {
    return json.optString("type");
  }

  public String getPaymentData() {
    return json.optString("paymentData");
  }

  public String getUrl() {
    return json.optString("url");
  }

  public String getToken() {
    return json.optString("token");
  }

  public static final class Serializer {
    /**
     * Returns one Action for every type; the SDK's serializer returns a subclass chosen by type.
     */
    public Action deserialize(JSONObject json) {
      return new Action(json);
    }
  }
}
