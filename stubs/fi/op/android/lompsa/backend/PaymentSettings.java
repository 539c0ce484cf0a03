// Part of the backend stand-in (see Backend): what PaymentSettingsPage reads of the payment options
// (the "settings" and "default-selection" views, the "add_new" rows, the "default" flag) and the
// user's default payment method (PUT payment-options/v1/default).
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class PaymentSettings {

    private PaymentSettings() {
    }

    /**
     * Adds to the payment options (Settings) the views of the payment settings page: cards, accounts,
     * Siirto and credit are in "settings", and in "default-selection" (a credit once granted); the "add_new" rows (1 add a card,
     * 3 turn Siirto on while it is off, 4 apply for credit while there is none) in "settings", the offer of
     * credit also in "main". The user's default method is flagged "default"; every option's settings hold its id.
     * The QR service is in "settings" too.
     */
    static void decorate(Backend.User user, JSONArray options) throws JSONException {
        boolean credit = false;
        int count = options.length();
        for (int i = 0; i < count; i++) {
            JSONObject option = options.getJSONObject(i);
            String type = option.optString("type");
            if (type.equals("qr")) {
                // The QR payments row (their introduction, or their settings once on).
                option.put("views", new JSONArray().put("settings"));
            }
            if (!type.equals("card") && !type.equals("account") && !type.equals("siirto") && !type.equals("credit")) {
                continue;
            }
            credit |= type.equals("credit");
            JSONArray views = option.optJSONArray("views");
            if (views == null) {
                views = new JSONArray();
                option.put("views", views);
            }
            JSONObject details = option.optJSONObject("details");
            views.put("settings");
            // A credit can be the default once granted (credit status 1).
            if (!type.equals("credit") || (details != null && details.optJSONObject("credit_status") != null
                    && details.getJSONObject("credit_status").optInt("code") == 1)) {
                views.put("default-selection");
            }
            if (type.equals("card") && details != null) {
                details.put("selectable", true).put("card_reference", details.optString("card_id"));
            }
            if (user.defaultMethod != null && type.equals(user.defaultMethod.optString("type"))
                    && user.defaultMethod.optString("id").equals(id(option))) {
                JSONArray flags = option.optJSONArray("flags");
                option.put("flags", (flags == null ? new JSONArray() : flags).put("default"));
            }
        }
        options.put(addNew(1));
        if (user.siirto == null) {
            options.put(addNew(3));
        }
        if (!credit) {
            options.put(addNew(4));
        }
        // Each option's settings carry its id, by which the main view and its notifications find it.
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            if (option.optJSONObject("settings") == null) {
                option.put("settings", new JSONObject());
            }
            if (!option.getJSONObject("settings").has("id")) {
                option.getJSONObject("settings").put("id", id(option));
            }
        }
    }

    /** The answer to a default payment method request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if (!("PUT".equals(method) && path.equals("/payment-options/v1/default"))) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        // type 0 account (id = IBAN), 1 card (id = masked number), 5 Siirto, 6 credit (id = credit id)
        JSONObject sent = new JSONObject(body);
        String[] types = {"account", "card", null, null, null, "siirto", "credit"};
        int code = sent.optInt("type", -1);
        String type = code >= 0 && code < types.length ? types[code] : null;
        JSONArray options = Settings.paymentOptions(user);
        for (int i = 0; type != null && i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            if (type.equals(option.optString("type")) && (type.equals("siirto") || sent.optString("id").equals(id(option)))) {
                user.defaultMethod = new JSONObject().put("type", type).put("id", id(option));
                return Backend.reply(200, new JSONObject().put("status", 0));
            }
        }
        return Backend.reply(404, Backend.error(404, "Not one of your payment methods: " + sent.optString("id")));
    }

    // What identifies a payment option: an account's or Siirto's number, a card's number, a credit's id.
    private static String id(JSONObject option) {
        JSONObject details = option.optJSONObject("details");
        if (details == null) {
            return "";
        }
        switch (option.optString("type")) {
            case "card":
                return details.optString("card_number");
            case "credit":
                return details.optString("credit_id");
            default:
                return details.optString("account_number");
        }
    }

    private static JSONObject addNew(int kind) throws JSONException {
        // The offer to apply for credit (4) is shown in the main view too, which reads the kind as status.
        JSONArray views = kind == 4 ? new JSONArray().put("settings").put("main") : new JSONArray().put("settings");
        return new JSONObject().put("type", "add_new").put("details", new JSONObject().put("kind", kind).put("status", kind))
                .put("views", views);
    }
}
