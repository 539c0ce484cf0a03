// Part of the backend stand-in (see Backend): saving the profile fields the user can change
// (UserProfileFragment): email, the first name the user goes by, and the address; the profile picture
// (Pivo2ProfilePage): images uploaded (POST images/v1/images) and the picture set (info {image_url, image_id});
// the profile as the app loads it after sign-in (GET users/v1/profile, core.UserController).
package fi.op.android.lompsa.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Profile {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private static int images;

    private Profile() {
    }

    /** The answer to a profile request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        boolean upload = "POST".equals(method) && path.equals("/images/v1/images");
        boolean read = "GET".equals(method) && path.equals("/users/v1/profile");
        if (!upload && !read && !("PUT".equals(method) && path.equals("/users/v1/profile"))) {
            return null;
        }
        String header = request.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            header = header.substring(7);
        }
        JSONObject claims = Backend.claims(header);
        String name = claims == null ? null : claims.optString("cognito:username", null);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (read && name != null) {
            // Any signed-in user has a profile, also before the device is registered (user unknown here).
            return Backend.reply(200, new JSONObject().put("status", 0).put("profile", profile(name, user)));
        }
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        if (upload) {
            // An image (the profile picture): it gets a name and an address; an empty body is refused.
            if (body.length() == 0) {
                return Backend.reply(400, Backend.error(400, "No image"));
            }
            String id = "img-" + (++images);
            return Backend.reply(200, new JSONObject().put("status", 0).put("name", id)
                    .put("url", backend.url() + "images/v1/images/" + id));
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
        JSONObject info = sent.optJSONObject("info");
        if (info != null) {
            user.profile.put("image_url", info.optString("image_url", ""));
            user.profile.put("image_id", info.optString("image_id", ""));
        }
        JSONObject address = sent.optJSONObject("address");
        if (address != null) {
            user.profile.put("address", address);
        }
        return Backend.reply(200, new JSONObject().put("status", 0));
    }

    /**
     * The profile as the app reads it (core.FetchUserTask): the phone number signed up with, the name the
     * bank identification told (Identification) and what the user saved.
     */
    private static JSONObject profile(String phone, Backend.User user) throws JSONException {
        JSONObject saved = user == null ? new JSONObject() : user.profile;
        JSONObject profile = new JSONObject().put("phone_number", phone)
                .put("contact", new JSONObject().put("email", saved.optString("email", "")));
        JSONObject title = saved.optJSONObject("title");
        if (title != null) {
            profile.put("title", title);
        }
        // The name the bank identification told.
        if (saved.optJSONObject("name") != null) {
            profile.put("name", saved.getJSONObject("name"));
        }
        JSONObject address = saved.optJSONObject("address");
        if (address != null) {
            profile.put("address", new JSONObject().put("street_address", address.optString("street", ""))
                    .put("postal_code", address.optString("zip", "")).put("locality", address.optString("city", "")));
        }
        profile.put("info", new JSONObject().put("first_name", title == null ? "" : title.optString("name", ""))
                .put("image_url", saved.optString("image_url", "")));
        if (user != null && user.p2pAccount != null) {
            profile.put("receiving_account", user.p2pAccount.optString("iban"));
        }
        return profile;
    }
}
