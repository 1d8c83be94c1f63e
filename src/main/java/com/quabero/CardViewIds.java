/*
 * Resource id that AACCreditCardView uses to find its CardView.
 */
package com.quabero;

public final class CardViewIds {
  public static final int cardViewId = 0x7f090048;
}
