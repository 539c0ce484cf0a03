// Part of the backend stand-in (see Backend): the payments area. Favourite payment contacts
// (ContactsSelector, PaymentContactsModel): GET contacts/v1/favorites lists them; PUT
// contacts/v1/favorites/{phone_number} {name} adds one (at most ten, a number once); DELETE removes one.
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Payments {

    static final int MAX_FAVORITES = 10;

    private Payments() {
    }

    /** The answer to a payments request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if (!path.startsWith("/contacts/v1/favorites")) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        if ("GET".equals(method) && path.equals("/contacts/v1/favorites")) {
            return Backend.reply(200, new JSONObject().put("status", 0).put("contacts", new JSONArray(user.favorites)));
        }
        String phone = path.substring("/contacts/v1/favorites/".length());
        if (phone.length() == 0 || path.length() <= "/contacts/v1/favorites/".length()) {
            return Backend.reply(400, Backend.error(400, "No phone number"));
        }
        JSONObject existing = null;
        for (JSONObject favorite : user.favorites) {
            if (phone.equals(favorite.optString("phone"))) {
                existing = favorite;
            }
        }
        if ("DELETE".equals(method)) {
            if (existing == null) {
                return Backend.reply(404, Backend.error(404, "Not a favourite: " + phone));
            }
            user.favorites.remove(existing);
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        if ("PUT".equals(method)) {
            if (existing == null && user.favorites.size() >= MAX_FAVORITES) {
                return Backend.reply(400, Backend.error(400, "At most " + MAX_FAVORITES + " favourites"));
            }
            String shown = body.length() == 0 ? "" : new JSONObject(body).optString("name", "");
            if (existing == null) {
                existing = new JSONObject().put("phone", phone);
                user.favorites.add(existing);
            }
            existing.put("name", shown.length() != 0 ? shown : phone);
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        return null;
    }
}
