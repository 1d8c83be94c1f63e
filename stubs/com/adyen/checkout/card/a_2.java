// Stand-in for the payment SDK's card component: it checks the typed card data and posts a c_2
// state with the paymentMethod fields as typed (nothing is encrypted).
package com.adyen.checkout.card;

import androidx.fragment.app.FragmentActivity;

import com.adyen.checkout.base.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.base.model.payments.request.PaymentComponentData;

import java.time.YearMonth;
import java.util.Map;

public final class a_2 extends e.b.a.b.j.d_2<com.adyen.checkout.card.f.a_2, c_2> {

  public static final Provider o = new Provider();

  private final PaymentMethod paymentMethod;

  private a_2(PaymentMethod paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  /**
   * The number takes 12 to 19 digits of a known brand that pass the Luhn check; the expiry a month
   * 1-12 not yet past; the security code 3 digits, 4 for amex; the holder name any text.
   */
  @Override
  public void r(com.adyen.checkout.card.f.a_2 input) {
    String number = input.a().replace(" ", "");
    CardBrand brand = CardBrand.of(number);
    com.adyen.checkout.card.f.d_2 expiry = input.b();
    com.adyen.checkout.card.f.b_2 output = new com.adyen.checkout.card.f.b_2(
        new e.b.a.b.m.a_2<>(number, brand != null && number.matches("\\d{12,19}") && luhn(number)),
        new e.b.a.b.m.a_2<>(expiry, expiry.a() >= 1 && expiry.a() <= 12
            && !YearMonth.of(expiry.b(), expiry.a()).isBefore(YearMonth.now())),
        new e.b.a.b.m.a_2<>(input.d(), input.d().matches(brand == CardBrand.AMEX ? "\\d{4}" : "\\d{3}")),
        new e.b.a.b.m.a_2<>(input.c(), !input.c().trim().isEmpty()),
        input.e());
    PaymentComponentData data = new PaymentComponentData(Map.of(
        "type", paymentMethod.getType(),
        "number", output.a().a(),
        "expiryMonth", output.b().a().a(),
        "expiryYear", output.b().a().b(),
        "cvc", output.d().a(),
        "holderName", output.c().a()));
    state.setValue(new c_2(data, output, brand));
  }

  private static boolean luhn(String number) {
    int sum = 0;
    for (int i = 0; i < number.length(); i++) {
      int digit = number.charAt(number.length() - 1 - i) - '0';
      if (i % 2 == 1) {
        digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
      }
      sum += digit;
    }
    return sum % 10 == 0;
  }

  public static final class Provider {
    public a_2 a(FragmentActivity activity, PaymentMethod paymentMethod, d_2 configuration) {
      // Activity and configuration are ignored, so publicKey and live change nothing; the SDK's
      // component uses the configuration's public key to encrypt card data.
      return new a_2(paymentMethod);
    }
  }
}
