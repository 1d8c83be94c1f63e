// Stand-in for the payment SDK's card brands, told from the number's prefix; m() is the brand's
// name in the payment JSON.
package com.adyen.checkout.card;

import java.util.regex.Pattern;

public enum CardBrand {
  VISA("visa", "4"),
  MASTERCARD("mc", "5[1-5]|2[2-7]"),
  AMEX("amex", "3[47]");

  private final String name;
  private final Pattern prefix;

  CardBrand(String name, String prefix) {
    this.name = name;
    this.prefix = Pattern.compile(prefix);
  }

  public String m() {
    return name;
  }

  /** The brand whose prefix the number starts with, or null. */
  static CardBrand of(String number) {
    for (CardBrand brand : values()) {
      if (brand.prefix.matcher(number).lookingAt()) {
        return brand;
      }
    }
    return null;
  }
}
