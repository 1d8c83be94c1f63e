// Stand-in for the payment SDK's expiry date: a() the month, b() the year; c is the empty date.
package com.adyen.checkout.card.f;

public final class d_2 {

  public static final d_2 c = new d_2(0, 0);

  private final int month;
  private final int year;

  public d_2(int month, int year) {
    this.month = month;
    this.year = year;
  }

  public int a() {
    return month;
  }

  public int b() {
    return year;
  }
}
