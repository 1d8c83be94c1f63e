/*
 * Exercises the AACCreditCard view through HostExample.Host: the manager builds a view with props,
 * card fields are typed into it, and the onChange events the host records are checked. A valid
 * card must yield a paymentMethods JSON string and a brand, a card breaking any rule must yield
 * null for both, and without a scheme payment method no event is sent at all. The last test counts
 * events to show each prop change replaces the attached component rather than adding one.
 */
package com.quabero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AACCreditCardTest {

  /**
   * Only the scheme entry gets a card component; with NO_SCHEME typing sends nothing, as the last
   * test shows.
   */
  private static final String SCHEME = "{\"paymentMethods\":[{\"type\":\"ideal\"},{\"type\":\"scheme\"}]}";
  private static final String NO_SCHEME = "{\"paymentMethods\":[{\"type\":\"ideal\"}]}";

  private final HostExample.Host host = new HostExample.Host();

  /**
   * The most recent event; with no events the index is -1 and get throws
   * IndexOutOfBoundsException.
   */
  private WritableMap last() {
    return host.events.get(host.events.size() - 1);
  }

  @Test
  public void aValidCardSendsItsPaymentMethodAndBrandToOnChange() throws Exception {
    // The native event topChange must reach JS as the bubbling prop onChange.
    assertEquals(MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChange")),
        host.creditCardManager().getExportedCustomBubblingEventTypeConstants().get("topChange"));

    View visa = host.creditCard("paymentMethods", SCHEME, "publicKey", "key", "live", false);
    // Each field set sends one event, so only the last event holds all four fields typed.
    host.type(visa, "4111 1111 1111 1111", "03/40", "737", "J. Smith");
    JSONObject paymentMethod = new JSONObject((String) last().get("paymentMethods"));
    assertEquals("scheme", paymentMethod.getString("type"));
    assertEquals("4111111111111111", paymentMethod.getString("number"));
    // 03/40 is read as month 3 of 2040, since the card view adds 2000 to the two-digit year.
    assertEquals(3, paymentMethod.getInt("expiryMonth"));
    assertEquals(2040, paymentMethod.getInt("expiryYear"));
    assertEquals("737", paymentMethod.getString("cvc"));
    assertEquals("J. Smith", paymentMethod.getString("holderName"));
    assertEquals("visa", last().get("brand"));
    assertEquals("topChange", host.eventNames.get(host.eventNames.size() - 1));

    // The same props in another order, with live true, must still give a working component whose
    // brand follows the number: 5555… is mc.
    View mastercard = host.creditCard("live", true, "publicKey", "key", "paymentMethods", SCHEME);
    host.type(mastercard, "5555 5555 5555 4444", "12/39", "123", "A. Smith");
    assertEquals("mc", last().get("brand"));
  }

  @Test
  public void theCardRulesDecideBetweenDataAndNulls() {
    View view = host.creditCard("paymentMethods", SCHEME, "publicKey", "key", "live", false);
    // Each row breaks one rule, marked at its end, and keeps the others valid, so a null result
    // ties the failure to that rule.
    String[][] invalid = {
      {"4111 1111 1111 1112", "03/40", "737", "J. Smith"}, // Luhn
      {"4111 1111 111", "03/40", "737", "J. Smith"}, // too short
      {"9111 1111 1111 1115", "03/40", "737", "J. Smith"}, // no known brand
      {"4111 1111 1111 1111", "01/20", "737", "J. Smith"}, // past
      {"4111 1111 1111 1111", "13/40", "737", "J. Smith"}, // no such month
      {"4111 1111 1111 1111", "03/40", "73", "J. Smith"}, // short code
      {"3782 822463 10005", "03/40", "737", "J. Smith"}, // amex takes 4 digits
      {"4111 1111 1111 1111", "03/40", "737", " "}, // no holder name
    };
    for (String[] card : invalid) {
      // The same view is reused, and every row sets all four fields, so nothing from an earlier
      // row carries over.
      host.type(view, card);
      assertNull(card[0], last().get("paymentMethods"));
      assertNull(card[0], last().get("brand"));
    }
    // The amex number that failed with 737 passes with a four-digit code, so the code length was
    // the failing rule.
    host.type(view, "3782 822463 10005", "03/40", "7373", "J. Smith");
    assertEquals("amex", last().get("brand"));
  }

  @Test
  public void eachPropChangeAttachesOneNewComponent() {
    View view = host.creditCard("paymentMethods", NO_SCHEME, "publicKey", "key", "live", false);
    host.type(view, "4111 1111 1111 1111", "03/40", "737", "J. Smith");
    assertTrue(host.events.isEmpty());

    // Adding a scheme method attaches a component; one card typed gives 4 events, one per field.
    host.setProps(view, "paymentMethods", SCHEME);
    host.type(view, "4111 1111 1111 1111", "03/40", "737", "J. Smith");
    assertEquals(4, host.events.size());

    // Changing live attaches a new component; 8 events rather than 12 shows the previous component
    // no longer sends.
    host.setProps(view, "live", true);
    host.type(view, "4111 1111 1111 1111", "03/40", "737", "J. Smith");
    assertEquals(8, host.events.size());
    assertEquals("visa", last().get("brand"));
  }
}
