package auth.signin.request;

import org.json.JSONException;
import org.json.JSONObject;

public final class EmailSignInRequest implements JsonPayload {
    private final String email;
    private final String password;
    private final String tenantId;

    /**
     * Email and password go through r.f before being stored; tenantId is stored unchecked and may
     * be null.
     */
    public EmailSignInRequest(String email, String password, String tenantId) {
        com.google.android.gms.common.internal.r.f(email);
        this.email = email;
        com.google.android.gms.common.internal.r.f(password);
        this.password = password;
        this.tenantId = tenantId;
    }

    @Override
    public final String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("email", this.email);
        json.put("password", this.password);
        json.put("returnSecureToken", true);
        // tenantId is optional; when null the key is omitted entirely rather than sent as JSON
        // null.
        if (this.tenantId != null) {
            json.put("tenantId", this.tenantId);
        }
        return json.toString();
    }
}
