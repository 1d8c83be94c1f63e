/*
 * Checks the JSON an EmailSignInRequest produces: email, password and tenant are copied,
 * returnSecureToken is true, a null tenant leaves the tenantId key out, and an empty email or
 * password is refused.
 */
package auth.signin.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class EmailSignInRequestTest {

  @Test
  public void theBodyHoldsTheCredentialsAndTenant() throws Exception {
    JSONObject body = new JSONObject(new EmailSignInRequest("ana@mail.test", "s3cret", "tenant-1").toJson());
    assertEquals("ana@mail.test", body.getString("email"));
    assertEquals("s3cret", body.getString("password"));
    assertTrue(body.getBoolean("returnSecureToken"));
    assertEquals("tenant-1", body.getString("tenantId"));
  }

  @Test
  public void noTenantLeavesTheKeyOutAndEmptyCredentialsAreRefused() throws Exception {
    assertFalse(new JSONObject(new EmailSignInRequest("ana@mail.test", "s3cret", null).toJson()).has("tenantId"));
    // assertThrows wraps only the constructor, so the empty-credential check must fire there,
    // before toJson is ever called.
    assertThrows(IllegalArgumentException.class, () -> new EmailSignInRequest("", "s3cret", null));
    assertThrows(IllegalArgumentException.class, () -> new EmailSignInRequest("ana@mail.test", "", null));
  }
}
