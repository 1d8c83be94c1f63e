// Stand-in for the payment SDK's card input view: fields for the number, the expiry (MM/YY), the
// security code and the holder name; each edit hands the attached component what is typed.
package com.adyen.checkout.card;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CardView extends LinearLayout implements TextWatcher {

  private static final Pattern EXPIRY = Pattern.compile("(\\d{2})/(\\d{2})");

  private e.b.a.b.j.d_2<com.adyen.checkout.card.f.a_2, ?> component;

  public CardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    for (String hint : new String[] {"Card number", "Expiry MM/YY", "Security code", "Holder name"}) {
      EditText field = new EditText(context);
      field.setHint(hint);
      field.addTextChangedListener(this);
      addView(field);
    }
  }

  /** Attaches the component that gets each edit; null detaches. */
  public void d(e.b.a.b.j.d_2<com.adyen.checkout.card.f.a_2, ?> component, FragmentActivity activity) {
    // The activity is ignored here, while the SDK's view uses it as lifecycle owner to observe the
    // component.
    this.component = component;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (component == null) {
      return;
    }
    com.adyen.checkout.card.f.a_2 input = new com.adyen.checkout.card.f.a_2();
    input.f(text(0));
    Matcher expiry = EXPIRY.matcher(text(1));
    input.g(expiry.matches()
        ? new com.adyen.checkout.card.f.d_2(Integer.parseInt(expiry.group(1)), 2000 + Integer.parseInt(expiry.group(2)))
        : com.adyen.checkout.card.f.d_2.c);
    input.i(text(2));
    input.h(text(3));
    component.r(input);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  private String text(int field) {
    return ((EditText) getChildAt(field)).getText().toString();
  }
}
