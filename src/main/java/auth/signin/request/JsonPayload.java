/*
 * Implementations build their request body's JSON text in toJson, which may throw JSONException.
 */
package auth.signin.request;

import org.json.JSONException;

/**
 * A request body that serializes itself to JSON.
 */
public interface JsonPayload {
    String toJson() throws JSONException;
}
