/*
 * Holds email sign-in credentials and turns them into a JSON string body, with a fixed
 * returnSecureToken flag and an optional tenant.
 */
package auth.signin.request;

import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailSignInRequest implements JsonPayload {
    private final String email;
    private final String password;
    private final String tenantId;

    /**
     * Email and password go through Preconditions.checkNotEmpty before being stored; tenantId is
     * stored unchecked and may be null.
     */
    public EmailSignInRequest(String email, String password, String tenantId) {
        Preconditions.checkNotEmpty(email);
        this.email = email;
        Preconditions.checkNotEmpty(password);
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("email", this.email);
        json.put("password", this.password);
        // Set whatever the input, so every payload asks for a secure token.
        json.put("returnSecureToken", true);
        // A null tenant leaves the key out instead of writing a JSON null.
        if (this.tenantId != null) {
            json.put("tenantId", this.tenantId);
        }
        // Returns the serialized text rather than the JSONObject.
        return json.toString();
    }
}
