/*
 * Resource id of the layout that AACCreditCardView inflates.
 */
package com.quabero;

public final class CardLayoutIds {
  public static final int cardLayoutId = 0x7f0c0035;
}
