/*
 * Callback receiving the payment method JSON and brand, or two nulls.
 */
package com.quabero;

public interface OnSubmitListener {
  void onSubmit(String paymentMethod, String brand);
}
