// Stand-in for the payment SDK's payment data: the paymentMethod fields, serialized as
// {"paymentMethod": {...}}. Nothing is encrypted.
package com.adyen.checkout.base.model.payments.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class PaymentComponentData {

  public static final Serializer SERIALIZER = new Serializer();

  private final Map<String, Object> paymentMethod;

  public PaymentComponentData(Map<String, Object> paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public static final class Serializer {
    public JSONObject serialize(PaymentComponentData data) throws JSONException {
      return new JSONObject().put("paymentMethod", new JSONObject(data.paymentMethod));
    }
  }
}
