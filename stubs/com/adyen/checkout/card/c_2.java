// Stand-in for the payment SDK's card component state: the payment data, whether the card data is
// valid, and the brand.
package com.adyen.checkout.card;

import com.adyen.checkout.base.model.payments.request.PaymentComponentData;

public final class c_2 {

  private final PaymentComponentData paymentComponentData;
  private final com.adyen.checkout.card.f.b_2 outputData;
  private final CardBrand brand;

  c_2(PaymentComponentData paymentComponentData, com.adyen.checkout.card.f.b_2 outputData, CardBrand brand) {
    this.paymentComponentData = paymentComponentData;
    this.outputData = outputData;
    this.brand = brand;
  }

  public PaymentComponentData a() {
    return paymentComponentData;
  }

  public boolean b() {
    return outputData.f();
  }

  public CardBrand c() {
    return brand;
  }
}
