/*
 * Native card form that builds a card component once payment methods JSON, a public key and the
 * live flag are all set. submit() parses the JSON, configures the component for the first "scheme"
 * payment method, attaches it to the inflated CardView and observes its state. Each state change
 * reports the serialised payment method and card brand to the OnSubmitListener, or two nulls when
 * the input is invalid.
 */
package com.quabero;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.adyen.checkout.base.model.PaymentMethodsApiResponse;
import com.adyen.checkout.base.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.base.model.payments.request.PaymentComponentData;
import com.adyen.checkout.card.CardView;
import com.adyen.checkout.card.a_2;
import com.adyen.checkout.card.c_2;
import com.adyen.checkout.card.d_2;
import com.facebook.react.uimanager.ThemedReactContext;

import org.json.JSONObject;

public class AACCreditCardView extends FrameLayout {

  private String paymentMethodsJson;
  private String publicKey;
  private Boolean live;
  private ThemedReactContext reactContext;
  private CardView cardView;
  private OnSubmitListener onSubmitListener;

  public AACCreditCardView(ThemedReactContext reactContext) {
    super(reactContext);

    this.reactContext = reactContext;
    // The constructor needs a current activity to inflate the layout.
    LayoutInflater layoutInflater = reactContext.getCurrentActivity().getLayoutInflater();
    View layout = layoutInflater.inflate(CardLayoutIds.cardLayoutId, null, true);
    addView(layout);
    cardView = layout.findViewById(CardViewIds.cardViewId);
  }

  public void setPaymentMethods(String paymentMethods) {
    this.paymentMethodsJson = paymentMethods;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  public void setLive(Boolean live) {
    this.live = live;
  }

  public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
    this.onSubmitListener = onSubmitListener;
  }

  public void submit() {
    // Returns until all three inputs are set.
    if ( this.publicKey == null ||
      this.paymentMethodsJson == null ||
      this.live == null) {
      return;
    }

    try {
      JSONObject jsonObject = new JSONObject(paymentMethodsJson);
      PaymentMethodsApiResponse paymentMethodsApiResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(jsonObject);

      d_2.b_2 builder = new d_2.b_2(reactContext, this.publicKey);
      // The live flag selects environment n0, otherwise m0.
      builder.a(live ? e.b.a.c.a.d_2.n0 : e.b.a.c.a.d_2.m0);
      builder.c(true);
      builder.d(false);
      d_2 cardConfiguration = builder.b();

      e.b.a.b.j.d_2 cardComponent = null;

      // Only the first "scheme" method is used; with none, cardComponent stays null and one of the
      // calls below throws, which the outer catch swallows.
      for (PaymentMethod paymentMethod : paymentMethodsApiResponse.getPaymentMethods()) {
        if (paymentMethod.getType().equals("scheme")) {
          cardComponent = a_2.o.a(
            (FragmentActivity) reactContext.getCurrentActivity(),
            paymentMethod,
            cardConfiguration);
          break;
        }
      }

      cardView.d(cardComponent, (FragmentActivity) reactContext.getCurrentActivity());

      Observer componentObserver = new Observer<c_2>() {
        @Override
        public void onChanged(c_2 stateData) {
          // For valid state, the "paymentMethod" object of the serialised component data and the
          // brand from c().m() are passed on; a serialisation failure sends nothing.
          if (stateData.b()) {
            try {
              String paymentMethodJSONString = PaymentComponentData.SERIALIZER.serialize(stateData.a()).getString("paymentMethod");

              onSubmitListener.onSubmit(paymentMethodJSONString, stateData.c().m());
            } catch (Exception ignore) { }
          } else {

            // Invalid state sends two nulls so that JavaScript can clear its stored values.
            onSubmitListener.onSubmit(null, null);
          }
        }
      };

      // The observer is bound to the current activity, which is cast to FragmentActivity as in the
      // calls above.
      cardComponent.q((FragmentActivity) reactContext.getCurrentActivity(), componentObserver);

    } catch (Exception ignore) {

    }
  }
}
