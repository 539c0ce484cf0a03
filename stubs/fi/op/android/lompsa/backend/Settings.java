// Part of the backend stand-in (see Backend): what the settings pages ask, computed from the
// user's record — the user's payment methods (the main view items, the QR service among them) and
// its QR auto-accept setting, the partner services with the user's consents (given and removed), the notification
// channels, and deleting the user.
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Settings {

    /** The notification channels users can turn on or off: id, name, description. */
    private static final String[][] CHANNELS = {
            {"pivo_fcm_default_channel", "Payments", "Payments you send, receive and are asked for."},
            {"pivo_fcm_default_channel1", "Cards", "Payments made with your cards."},
    };

    private Settings() {
    }

    /** The answer to a settings request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        boolean known = ("GET".equals(method) && path.equals("/payment-options/v1/payment-options"))
                || ("POST".equals(method) && path.equals("/qr/v1/auto-accept"))
                || ("GET".equals(method) && path.equals("/partner/v3/services"))
                || (("DELETE".equals(method) || "POST".equals(method) || "GET".equals(method)) && path.startsWith("/partner/v3/services/")
                    && path.endsWith("/consent"))
                || ("GET".equals(method) && path.equals("/messaging/v1/notification-channels"))
                || ("DELETE".equals(method) && path.equals("/users/v1/users"));
        if (!known) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        if (path.equals("/payment-options/v1/payment-options")) {
            return Backend.reply(200, new JSONObject().put("status", 0).put("payment_options", paymentOptions(user)));
        }
        if (path.equals("/qr/v1/auto-accept")) {
            JSONObject sent = new JSONObject(body);
            if (!"qr".equals(sent.optString("service_id")) || !"qr".equals(sent.optString("service_type"))) {
                return Backend.reply(404, Backend.error(404, "No such QR service: " + sent.optString("service_id")));
            }
            if (!sent.has("auto_accept")) {
                return Backend.reply(400, Backend.error(400, "auto_accept is required"));
            }
            user.qrAutoAccept = sent.getBoolean("auto_accept");
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        if (path.equals("/partner/v3/services")) {
            JSONArray services = new JSONArray();
            for (JSONObject service : backend.services) {
                JSONObject entry = new JSONObject(service.toString());
                String granted = user.serviceConsents.get(service.getString("id"));
                entry.put("service_consent", granted == null ? new JSONObject() : new JSONObject().put("granted", granted));
                entry.put("android_code_location_url", backend.url() + "partner/v3/services/" + service.getString("id") + "/bundle");
                services.put(entry);
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("services", services));
        }
        if (path.startsWith("/partner/v3/services/")) {
            String id = path.substring("/partner/v3/services/".length(), path.length() - "/consent".length());
            if ("POST".equals(method)) {
                return grantConsents(backend, user, id, new JSONObject(body));
            }
            if ("GET".equals(method)) {
                return consents(backend, user, id);
            }
            if (user.serviceConsents.remove(id) == null) {
                return Backend.reply(404, Backend.error(404, "No consent to service " + id));
            }
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        if (path.equals("/messaging/v1/notification-channels")) {
            JSONArray channels = new JSONArray();
            for (String[] channel : CHANNELS) {
                String status = user.notificationChannels.get(channel[0]);
                channels.put(new JSONObject().put("id", channel[0]).put("name", channel[1])
                        .put("description", channel[2]).put("status", status == null ? "enabled" : status));
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("channels", channels));
        }
        // DELETE users/v1/users: the user and everything kept for it are gone.
        backend.users.remove(name);
        return Backend.reply(200, new JSONObject().put("status", 0));
    }

    // GET partner/v3/services/{id}/consent: the consents the user has given the service (all it asks for) with its
    // description and link; without them, no description (the app shows the service's description page first).
    private static MockResponse consents(Backend backend, Backend.User user, String id) throws JSONException {
        for (JSONObject service : backend.services) {
            if (service.getString("id").equals(id)) {
                JSONObject answer = new JSONObject().put("status", 0);
                if (user.serviceConsents.containsKey(id)) {
                    answer.put("description", service.getJSONObject("descriptions").getString("en"))
                            .put("consents", service.optJSONArray("scopes")).put("url", service.optString("privacy_policy_url"));
                }
                return Backend.reply(200, answer);
            }
        }
        return Backend.reply(404, Backend.error(404, "No such service: " + id));
    }

    // POST partner/v3/services/{id}/consent {consents}: the user gives the service the consents it asks for
    // (its scopes; one it does not ask for is refused) and gets the service's session.
    private static MockResponse grantConsents(Backend backend, Backend.User user, String id, JSONObject sent)
            throws JSONException {
        JSONObject service = null;
        for (JSONObject candidate : backend.services) {
            if (candidate.getString("id").equals(id)) {
                service = candidate;
            }
        }
        if (service == null) {
            return Backend.reply(404, Backend.error(404, "No such service: " + id));
        }
        JSONArray asked = service.optJSONArray("scopes");
        JSONArray given = sent.optJSONArray("consents");
        for (int i = 0; given != null && i < given.length(); i++) {
            if (asked == null || !asked.toString().contains("\"" + given.getString(i) + "\"")) {
                return Backend.reply(400, Backend.error(400, "Not a consent of " + id + ": " + given.getString(i)));
            }
        }
        String granted = String.valueOf(System.currentTimeMillis());
        user.serviceConsents.put(id, granted);
        return Backend.reply(200, new JSONObject().put("status", 0).put("granted", granted)
                .put("access_token", "access-" + id + "-" + granted).put("refresh_token", "refresh-" + id + "-" + granted)
                .put("expires_at", String.valueOf(System.currentTimeMillis() + 3600_000L)));
    }

    // The user's payment methods: cards, bank accounts, the p2p account and the QR service.
    static JSONArray paymentOptions(Backend.User user) throws JSONException {
        JSONArray options = new JSONArray();
        for (JSONObject card : user.cards) {
            options.put(Cards.describe(card));
        }
        for (JSONObject account : user.bankAccounts) {
            options.put(Accounts.describe(user, account));
        }
        if (user.p2pAccount != null) {
            options.put(new JSONObject().put("type", "pivo_p2p").put("details", new JSONObject()
                    .put("account_number", user.p2pAccount.optString("iban"))));
        }
        if (user.siirto != null) {
            options.put(new JSONObject().put("type", "siirto").put("details", user.siirto));
        }
        if (user.credit != null) {
            options.put(Credit.describe(user));
        }
        options.put(new JSONObject().put("type", "qr").put("details", new JSONObject()
                .put("service_id", "qr").put("service_type", "qr").put("service_name", "QR payments")
                .put("auto_accept", user.qrAutoAccept).put("payment_method", Cards.qrPaymentMethod(user))));
        PaymentSettings.decorate(user, options);
        return options;
    }
}
