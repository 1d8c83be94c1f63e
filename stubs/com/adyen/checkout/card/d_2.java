// Stand-in for the payment SDK's card configuration: it keeps what its builder b_2 is given.
package com.adyen.checkout.card;

import android.content.Context;

public final class d_2 {

  private final b_2 settings;

  private d_2(b_2 settings) {
    this.settings = settings;
  }

  public static final class b_2 {
    private final Context context;
    private final String publicKey;
    private e.b.a.c.a.d_2 environment;
    private boolean c;
    private boolean d;

    public b_2(Context context, String publicKey) {
      this.context = context;
      this.publicKey = publicKey;
    }

    public b_2 a(e.b.a.c.a.d_2 environment) {
      this.environment = environment;
      return this;
    }

    public b_2 c(boolean c) {
      this.c = c;
      return this;
    }

    public b_2 d(boolean d) {
      this.d = d;
      return this;
    }

    /**
     * Values are stored but never read here; the SDK's component does read its configuration.
     */
    public d_2 b() {
      return new d_2(this);
    }
  }
}
