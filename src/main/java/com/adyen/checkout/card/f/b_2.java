/*
 * Immutable set of four a_2 wrappers and a flag, exposed through the g_2 interface, where f() is
 * true only when c() on all four wrappers is true.
 */
package com.adyen.checkout.card.f;

import e.b.a.b.j.g_2;

public final class b_2 implements g_2 {

  private final e.b.a.b.m.a_2<String> b;

  private final e.b.a.b.m.a_2<d_2> c;

  private final e.b.a.b.m.a_2<String> d;

  private final e.b.a.b.m.a_2<String> a;

  private boolean e;

  public b_2(
    e.b.a.b.m.a_2<String> b,
    e.b.a.b.m.a_2<d_2> c,
    e.b.a.b.m.a_2<String> d,
    e.b.a.b.m.a_2<String> a,
    boolean e) {

    this.b = b;
    this.c = c;
    this.d = d;
    this.a = a;
    this.e = e;
  }

  /**
   * Getter a() returns field b and getter c() returns field a, so getter names don't line up with
   * field names.
   */
  public e.b.a.b.m.a_2<String> a() {
    return b;
  }

  public e.b.a.b.m.a_2<d_2> b() {
    return c;
  }

  public e.b.a.b.m.a_2<String> c() {
    return a;
  }

  public e.b.a.b.m.a_2<String> d() {
    return d;
  }

  public boolean e() {
    return e;
  }

  public boolean f() {
    return b.c() &&
      c.c() &&
      d.c() &&
      a.c();
  }
}
