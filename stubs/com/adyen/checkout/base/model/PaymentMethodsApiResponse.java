// Stand-in for the payment SDK's payment-methods response: the "paymentMethods" array of its JSON.
package com.adyen.checkout.base.model;

import com.adyen.checkout.base.model.paymentmethods.PaymentMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodsApiResponse {

  public static final Serializer SERIALIZER = new Serializer();

  private final List<PaymentMethod> paymentMethods = new ArrayList<>();

  public List<PaymentMethod> getPaymentMethods() {
    return paymentMethods;
  }

  public static final class Serializer {
    public PaymentMethodsApiResponse deserialize(JSONObject json) throws JSONException {
      PaymentMethodsApiResponse response = new PaymentMethodsApiResponse();
      // Reads only paymentMethods, unlike the SDK's response, which also holds
      // storedPaymentMethods and groups.
      JSONArray methods = json.getJSONArray("paymentMethods");
      for (int i = 0; i < methods.length(); i++) {
        response.paymentMethods.add(new PaymentMethod(methods.getJSONObject(i)));
      }
      return response;
    }
  }
}
