/*
 * Mutable holder for three strings, one d_2 value and a flag, exposed through the f_2 interface;
 * the strings start empty, the d_2 value starts as d_2.c and the flag starts false.
 */
package com.adyen.checkout.card.f;

import e.b.a.b.j.f_2;

public final class a_2 implements f_2 {

  private boolean e;

  private String a = "";

  private d_2 b = d_2.c;

  private String c = "";

  private String d = "";

  public String a() {
    return this.a;
  }

  public d_2 b() {
    return this.b;
  }

  /**
   * Getter c() and setter h() both use field d, while d() and i() both use field c.
   */
  public String c() {
    return this.d;
  }

  public String d() {
    return this.c;
  }

  public boolean e() {
    return this.e;
  }

  public void f(String a) {
    this.a = a;
  }

  public void g(d_2 b) {
    this.b = b;
  }

  public void h(String d) {
    this.d = d;
  }

  public void i(String c) {
    this.c = c;
  }

  public void j(boolean e) {
    this.e = e;
  }
}
