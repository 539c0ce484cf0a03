// Part of the backend stand-in (see Backend): saving the profile fields the user can change
// (UserProfileFragment): email, the first name the user goes by, and the address.
package fi.op.android.lompsa.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Profile {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private Profile() {
    }

    /** The answer to a profile request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if (!("PUT".equals(method) && path.equals("/users/v1/profile"))) {
            return null;
        }
        String header = request.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            header = header.substring(7);
        }
        JSONObject claims = Backend.claims(header);
        String name = claims == null ? null : claims.optString("cognito:username", null);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        JSONObject sent = new JSONObject(body);
        JSONObject identity = sent.optJSONObject("identity");
        if (identity != null) {
            String email = identity.optString("email", "");
            if (email.length() != 0 && !EMAIL.matcher(email).matches()) {
                return Backend.reply(400, Backend.error(400, "Invalid email address: " + email));
            }
            user.profile.put("email", email);
        }
        JSONObject title = sent.optJSONObject("title");
        if (title != null) {
            user.profile.put("title", title);
        }
        JSONObject address = sent.optJSONObject("address");
        if (address != null) {
            user.profile.put("address", address);
        }
        return Backend.reply(200, new JSONObject().put("status", 0));
    }
}
