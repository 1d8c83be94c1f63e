// Stand-in for the payment SDK's payment method: one entry of the payment-methods JSON.
package com.adyen.checkout.base.model.paymentmethods;

import org.json.JSONObject;

public final class PaymentMethod {

  private final JSONObject json;

  public PaymentMethod(JSONObject json) {
    this.json = json;
  }

  /**
   * Only type is read; the SDK's PaymentMethod also exposes name.
   */
  public String getType() {
    return json.optString("type");
  }
}
