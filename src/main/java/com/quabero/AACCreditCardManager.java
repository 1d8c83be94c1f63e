/*
 * React Native view manager for the "AACCreditCard" component that creates AACCreditCardView
 * instances and forwards their submit callbacks to JavaScript as bubbling onChange events.
 */
package com.quabero;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

public class AACCreditCardManager extends SimpleViewManager<AACCreditCardView> {

  // region Constants

  public static final String REACT_CLASS = "AACCreditCard";

  // endregion

  // region SimpleViewManager overrides

  @Override
  public Map getExportedCustomBubblingEventTypeConstants() {

    // Maps the native "topChange" event to the onChange prop, which fires in the bubbling phase.
    return MapBuilder.builder().put(
        "topChange",
        MapBuilder.of(
            "phasedRegistrationNames", MapBuilder.of("bubbled", "onChange"))).build();
  }

  /**
   * Each callback from the view becomes a "topChange" event on that view's id, with paymentMethods
   * and brand set, both null when the card input is invalid.
   */
  public void onReceiveNativeEvent(final ThemedReactContext context, final AACCreditCardView view) {

    view.setOnSubmitListener(new OnSubmitListener() {
      @Override
      public void onSubmit(String adyenPaymentMethod, String cardBrand) {

        WritableMap data = Arguments.createMap();

        data.putString("paymentMethods", adyenPaymentMethod);
        data.putString("brand", cardBrand);
        context
            .getJSModule(RCTEventEmitter.class)
            .receiveEvent(view.getId(), "topChange", data);
      }
    });
  }

  @Override
  public String getName() {

    return REACT_CLASS;
  }

  // endregion

  // region View creation

  @Override
  protected AACCreditCardView createViewInstance(ThemedReactContext reactContext) {

    AACCreditCardView view = new AACCreditCardView(reactContext);
    onReceiveNativeEvent(reactContext, view);
    return view;
  }

  // endregion

  // region ReactProp setters

  @ReactProp(name = "paymentMethods")
  public void setPaymentMethods(AACCreditCardView view, String paymentMethods) {

    view.setPaymentMethods(paymentMethods);
    // Each setter calls submit, which returns early until all three props are set, so the order of
    // props doesn't matter; every later change rebuilds the card component.
    view.submit();
  }

  @ReactProp(name = "live")
  public void setLive(AACCreditCardView view, Boolean live) {

    view.setLive(live);
    view.submit();
  }

  @ReactProp(name = "publicKey")
  public void setPublicKey(AACCreditCardView view, String publicKey) {

    view.setPublicKey(publicKey);
    view.submit();
  }

  // endregion
}
