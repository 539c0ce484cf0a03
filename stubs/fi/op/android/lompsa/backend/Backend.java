// Stand-in for the app's own backend, which can't be had here: a small server on this machine
// (okhttp's MockWebServer) that keeps its data in memory and answers the requests of the app's
// API client (core.ApiClient), each answer computed from what was sent. Users are known by the
// id token that the stand-in Cognito pool issues (an unsigned JWT).
// Use: Backend backend = new Backend(); backend.start(); AppConfig.apiBaseUrl = backend.url();
package fi.op.android.lompsa.backend;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend {

    /** A registered user: the devices' locale, the accounts and the push channels. */
    static final class User {
        String locale;
        final List<JSONObject> accounts = new ArrayList<>();
        final List<String> channels = new ArrayList<>();
        /** Accepted terms: consent id -> version. */
        final Map<String, String> consents = new HashMap<>();
        /** Payment cards: name, number (masked), expiry_date (epoch ms), status (0 = active). */
        final List<JSONObject> cards = new ArrayList<>();
        /** What the user spent, for the payment limits (see Cards): {kind "transfer"/"p2b", amount (cents), time (epoch ms)}. */
        final List<JSONObject> spending = new ArrayList<>();
        /** Bill splits the user created (Payments): id -> {id, own_amount, shares, message}. */
        final Map<String, JSONObject> billSplits = new HashMap<>();
        /** Payment requests to the user (PaymentRequests): request id -> {request_id, amount, message, state, recipient}. */
        final Map<String, JSONObject> requests = new HashMap<>();
        /** Payment requests the user made (Payments): request id -> {request_id, recipient, amount, message, state}. */
        final Map<String, JSONObject> asked = new HashMap<>();
        /** Payments the user made (Payments): payment id -> the payment; one to a non-user waits and can be cancelled. */
        final Map<String, JSONObject> payments = new HashMap<>();
        /** The user's emoji reactions (Reactions): target id -> reaction. */
        final Map<String, JSONObject> reactions = new HashMap<>();
        /** Bank accounts (iban, name) as the bank identification tells them, and those added by IBAN. */
        final List<JSONObject> bankAccounts = new ArrayList<>();
        /** The account p2p payments go to ({iban}), chosen in onboarding; null before. */
        JSONObject p2pAccount;
        /** Whether QR payment requests are accepted without asking (see Settings). */
        boolean qrAutoAccept;
        /** Limits of the QR payment method (see Cards): single_limit, approval_limit (cents), approval_enabled. */
        final JSONObject qrLimits = Cards.defaultQrLimits();
        /** The payment method QR payments use as the user chose it (see Cards): {type 0 account / 1 card, number, card_id}; null: the p2p account. */
        JSONObject qrMethod;
        /** Consents to partner services: service id -> when granted. */
        final Map<String, String> serviceConsents = new HashMap<>();
        /** Notification channel id -> "enabled" or "disabled"; a channel not here is enabled. */
        final Map<String, String> notificationChannels = new HashMap<>();
        /** Siirto (payments to the phone number): {account_number, siirto_status "1"} once activated (Accounts). */
        JSONObject siirto;
        /** The default payment method {type, id} (see PaymentSettings); null before the user picks one. */
        JSONObject defaultMethod;
        /** The main view's notifications (Notifications): {id, key, type, title, text, payload, read}. */
        final List<JSONObject> notifications = new ArrayList<>();
        /** Profile fields: the name the bank identification told {full_name, given_names, family_name}; those the user has saved: email, title {id, name, label}, address {street, zip, city}, image_url, image_id. */
        final JSONObject profile = new JSONObject();
        /** The limiitti (credit limit) granted (Credit): {limit, balance (cents), due_date (epoch ms), email}; null before. */
        JSONObject credit;
        /** Transactions of the limiitti (Credit): {id, date (epoch ms), amount (cents), note}. */
        final List<JSONObject> creditTransactions = new ArrayList<>();
        /** Favourite payment contacts (Payments): {name, phone}, at most ten. */
        final List<JSONObject> favorites = new ArrayList<>();
        /** Account transactions (see Budget): id, account_id (IBAN), amount (cents, negative = paid), date (epoch ms), party, category. */
        final List<JSONObject> transactions = new ArrayList<>();
        /** Partner benefits (Benefits): voucher settings {voucher_id, setting, is_code_voucher} and redemptions. */
        final List<JSONObject> benefitSettings = new ArrayList<>();
        final List<JSONObject> redemptions = new ArrayList<>();
    }

    /** One of the terms that users are asked to accept. */
    static final class Terms {
        final String id;
        final String version;
        final String type;
        final boolean mandatory;
        final String title;
        final String subtitle;
        final String label;
        final String text;
        final List<String> options;

        Terms(String id, String version, String type, boolean mandatory, String title, String subtitle,
                String label, String text, List<String> options) {
            this.id = id;
            this.version = version;
            this.type = type;
            this.mandatory = mandatory;
            this.title = title;
            this.subtitle = subtitle;
            this.label = label;
            this.text = text;
            this.options = options;
        }
    }

    final List<Terms> terms = new ArrayList<>();
    /** The partner services users can give consents to (id, names, ...; see Settings). */
    final List<JSONObject> services = new ArrayList<>();
    /** Card payments waiting for the bank's confirmation (Verifications): token -> {payer, payment_id, amount, ...}. */
    final Map<String, JSONObject> verifications = new HashMap<>();

    private final MockWebServer server = new MockWebServer();
    final Map<String, User> users = new HashMap<>();
    /** Payment groups (see Groups). */
    final Groups groups = new Groups();
    final List<JSONObject> attributions = new ArrayList<>();

    public Backend() {
        terms.add(new Terms("terms_of_service", "2.0", "opt-in", true, "Terms of service", "Pivo terms of service",
                "I accept the terms of service.",
                "These terms apply to the use of the Pivo wallet and its payment services.", null));
        terms.add(new Terms("privacy_notice", "1.3", "opt-in", true, "Privacy notice", "How we handle your data",
                "I have read the privacy notice.",
                "We process your personal data to provide the wallet and its payment services.", null));
        List<String> channels = new ArrayList<>();
        channels.add("email");
        channels.add("push");
        terms.add(new Terms("marketing", "1.0", "opt-out", false, "Marketing", "Offers and news",
                "Send me offers and news.",
                "With your consent we send you offers and news by email and push message.", channels));
        try {
            // A partner service users can open from the main view (ServiceDescriptionPage, consents).
            services.add(new JSONObject("{\"id\":\"parking\",\"service_id\":\"parking\",\"service_name\":\"Parking\","
                    + "\"owner\":{\"id\":\"PARKCO\",\"name\":\"Park Co\"},"
                    + "\"service_enabled\":true,\"visibility\":true,\"primary_color\":\"#FF0066B3\","
                    + "\"names\":{\"en\":\"Parking\",\"fi\":\"Pysäköinti\",\"sv\":\"Parkering\"},"
                    + "\"taglines\":{\"en\":\"Pay for parking\",\"fi\":\"Maksa pysäköinti\",\"sv\":\"Betala parkering\"},"
                    + "\"descriptions\":{\"en\":\"Start and stop parking from the app.\",\"fi\":\"Aloita ja lopeta pysäköinti.\","
                    + "\"sv\":\"Starta och stoppa parkering.\"},\"usage_descriptions\":{\"en\":\"Parking uses your phone number.\"},"
                    + "\"scopes\":[\"phone_number\",\"email\"],\"privacy_policy_url\":\"https://example.com/privacy\","
                    + "\"terms_of_use_url\":\"https://example.com/terms\",\"module_name\":\"Parking\","
                    + "\"bundle_file_name\":\"index.android.bundle\",\"android_version\":\"1\"}"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (JSONException e) {
                    return reply(400, error(400, "Malformed JSON: " + e.getMessage()));
                }
            }
        });
    }

    public void start() throws IOException {
        server.start();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    synchronized MockResponse answer(RecordedRequest request) throws JSONException {
        String path = request.getPath();
        if (path == null) {
            path = "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String method = request.getMethod();
        String body = request.getBody().readUtf8();
        if ("POST".equals(method) && path.equals("/attribution/v1/installs")) {
            JSONObject sent = new JSONObject(body);
            JSONObject record = new JSONObject();
            record.put("media_source", sent.optString("media_source", "Organic"));
            record.put("campaign", sent.optString("campaign", ""));
            record.put("first_install", sent.optBoolean("first_install"));
            attributions.add(record);
            return reply(200, ok());
        }
        if ("POST".equals(method) && path.equals("/users/v1/devices")) {
            JSONObject sent = new JSONObject(body);
            String token = sent.optString("id_token", null);
            JSONObject claims = claims(token);
            if (claims == null) {
                return reply(401, error(401, "Invalid id token"));
            }
            String name = claims.optString("cognito:username", null);
            User user = users.get(name);
            if (user == null) {
                user = new User();
                // A new user has a primary account that is set up once the terms are accepted.
                JSONObject primary = new JSONObject();
                primary.put("is_primary", true);
                primary.put("account_id", JSONObject.NULL);
                primary.put("tags", new JSONArray());
                user.accounts.add(primary);
                users.put(name, user);
            }
            user.locale = sent.optString("locale", user.locale);
            JSONObject answer = ok();
            answer.put("accounts", new JSONArray(user.accounts));
            return reply(200, answer);
        }
        if ("POST".equals(method) && path.equals("/messaging/v1/channels")) {
            JSONObject claims = claims(bearer(request.getHeader("Authorization")));
            if (claims == null) {
                return reply(401, error(401, "Not signed in"));
            }
            JSONObject sent = new JSONObject(body);
            String channel = sent.optString("channel_id", "");
            if (channel.length() == 0) {
                return reply(400, error(400, "channel_id is required"));
            }
            User user = users.get(claims.optString("cognito:username", null));
            if (user == null) {
                return reply(404, error(404, "Device not registered"));
            }
            if (!user.channels.contains(channel)) {
                user.channels.add(channel);
            }
            return reply(200, ok());
        }
        if ("GET".equals(method) && path.equals("/cards/v1/cards")) {
            JSONObject claims = claims(bearer(request.getHeader("Authorization")));
            if (claims == null) {
                return reply(401, error(401, "Not signed in"));
            }
            User user = users.get(claims.optString("cognito:username", null));
            if (user == null) {
                return reply(404, error(404, "Device not registered"));
            }
            return reply(200, ok().put("cards", new JSONArray(user.cards)));
        }
        if ("GET".equals(method) && path.equals("/contacts/v1/lookup")) {
            if (claims(bearer(request.getHeader("Authorization"))) == null) {
                return reply(401, error(401, "Not signed in"));
            }
            // Users are known by the phone number they signed up with.
            String phone = request.getRequestUrl().queryParameter("phone_number");
            if (phone == null || !users.containsKey(phone)) {
                return reply(404, error(404, "No user with this phone number"));
            }
            JSONObject contact = new JSONObject();
            contact.put("phone_number", phone);
            contact.put("is_verified", true);
            return reply(200, ok().put("contact", contact));
        }
        MockResponse identification = Identification.answer(this, request, method, path, body);
        if (identification != null) {
            return identification;
        }
        if (path.startsWith("/consents/v1/")) {
            return consents(request, method, path, body);
        }
        MockResponse onboarding = Onboarding.answer(this, request, method, path, body);
        if (onboarding != null) {
            return onboarding;
        }
        MockResponse notifications = Notifications.answer(this, request, method, path, body);
        if (notifications != null) {
            return notifications;
        }
        MockResponse profile = Profile.answer(this, request, method, path, body);
        if (profile != null) {
            return profile;
        }
        MockResponse accounts = Accounts.answer(this, request, method, path, body);
        if (accounts != null) {
            return accounts;
        }
        MockResponse credit = Credit.answer(this, request, method, path, body);
        if (credit != null) {
            return credit;
        }
        MockResponse cards = Cards.answer(this, request, method, path, body);
        if (cards != null) {
            return cards;
        }
        MockResponse qrCodes = QrCodes.answer(this, request, method, path, body);
        if (qrCodes != null) {
            return qrCodes;
        }
        MockResponse reactions = Reactions.answer(this, request, method, path, body);
        if (reactions != null) {
            return reactions;
        }
        MockResponse paymentRequests = PaymentRequests.answer(this, request, method, path);
        if (paymentRequests != null) {
            return paymentRequests;
        }
        MockResponse services = Services.answer(this, request, method, path, body);
        if (services != null) {
            return services;
        }
        MockResponse payments = Payments.answer(this, request, method, path, body);
        if (payments != null) {
            return payments;
        }
        MockResponse paymentSettings = PaymentSettings.answer(this, request, method, path, body);
        if (paymentSettings != null) {
            return paymentSettings;
        }
        MockResponse benefits = Benefits.answer(this, request, method, path);
        if (benefits != null) {
            return benefits;
        }
        MockResponse settings = Settings.answer(this, request, method, path, body);
        if (settings != null) {
            return settings;
        }
        MockResponse groupsAnswer = groups.answer(this, request, method, path, body);
        if (groupsAnswer != null) {
            return groupsAnswer;
        }
        MockResponse budget = Budget.answer(this, request, method, path, body);
        if (budget != null) {
            return budget;
        }
        MockResponse balance = Balance.answer(this, request, method, path);
        if (balance != null) {
            return balance;
        }
        return reply(404, error(404, "No such endpoint: " + method + " " + path));
    }

    // GET consents/v1/documents/{id}: a terms text as HTML. GET consents/v1/persons/{person}/terms:
    // the terms with the version the person accepted (selected_value, null when not accepted).
    // POST consents/v1/persons/{person}/consents {consents, declines}: records the choices; once
    // every mandatory terms is accepted, a primary account without an id gets one.
    private MockResponse consents(RecordedRequest request, String method, String path, String body)
            throws JSONException {
        String[] parts = path.substring("/consents/v1/".length()).split("/", -1);
        if ("GET".equals(method) && parts.length == 2 && parts[0].equals("documents")) {
            for (Terms t : terms) {
                if (t.id.equals(parts[1])) {
                    String html = "<html><body><h1>" + t.title + "</h1><p>Version " + t.version + "</p><p>"
                            + t.text + "</p></body></html>";
                    return new MockResponse().setResponseCode(200)
                            .setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
                }
            }
            return reply(404, error(404, "No such document: " + parts[1]));
        }
        if (parts.length != 3 || !parts[0].equals("persons")) {
            return reply(404, error(404, "No such endpoint: " + method + " " + path));
        }
        JSONObject claims = claims(bearer(request.getHeader("Authorization")));
        if (claims == null) {
            return reply(401, error(401, "Not signed in"));
        }
        String name = claims.optString("cognito:username", null);
        if (!parts[1].equals(name)) {
            return reply(403, error(403, "Not this person's terms"));
        }
        User user = users.get(name);
        if (user == null) {
            return reply(404, error(404, "Device not registered"));
        }
        if ("GET".equals(method) && parts[2].equals("terms")) {
            JSONArray items = new JSONArray();
            for (Terms t : terms) {
                JSONObject item = new JSONObject();
                item.put("consent_id", t.id);
                item.put("version", t.version);
                item.put("type", t.type);
                item.put("mandatory", t.mandatory);
                item.put("title", t.title);
                item.put("subtitle", t.subtitle);
                item.put("label", t.label);
                item.put("link", new JSONObject().put("path", "consents/v1/documents/" + t.id));
                if (t.options != null) {
                    item.put("options", new JSONArray(t.options));
                }
                String accepted = user.consents.get(t.id);
                item.put("selected_value", accepted != null ? accepted : JSONObject.NULL);
                items.put(item);
            }
            return reply(200, ok().put("items", items));
        }
        if ("POST".equals(method) && parts[2].equals("consents")) {
            JSONObject sent = new JSONObject(body);
            JSONArray given = sent.optJSONArray("consents");
            JSONArray withdrawn = sent.optJSONArray("declines");
            for (int i = 0; given != null && i < given.length(); i++) {
                JSONObject c = given.getJSONObject(i);
                if (find(c.optString("id")) == null) {
                    return reply(400, error(400, "Unknown consent: " + c.optString("id")));
                }
                user.consents.put(c.getString("id"), c.optString("version", find(c.getString("id")).version));
            }
            for (int i = 0; withdrawn != null && i < withdrawn.length(); i++) {
                JSONObject c = withdrawn.getJSONObject(i);
                Terms t = find(c.optString("id"));
                if (t == null) {
                    return reply(400, error(400, "Unknown consent: " + c.optString("id")));
                }
                if (t.mandatory) {
                    return reply(400, error(400, "Mandatory terms can't be declined: " + t.id));
                }
                user.consents.remove(t.id);
            }
            boolean allAccepted = true;
            for (Terms t : terms) {
                allAccepted &= !t.mandatory || user.consents.containsKey(t.id);
            }
            if (allAccepted) {
                for (JSONObject account : user.accounts) {
                    if (account.optBoolean("is_primary") && account.isNull("account_id")) {
                        account.put("account_id", "FI" + String.format("%016d", Math.abs((long) name.hashCode())));
                    }
                }
            }
            return reply(200, ok());
        }
        return reply(404, error(404, "No such endpoint: " + method + " " + path));
    }

    private Terms find(String id) {
        for (Terms t : terms) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    // The signed-in user's name from a request's id token (bare or Bearer), or null.
    static String name(RecordedRequest request) {
        return name(request, "id");
    }

    // The same from a token of the given use ("id", or "access" for the QR API).
    static String name(RecordedRequest request, String use) {
        String header = request.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            header = header.substring(7);
        }
        JSONObject claims = claims(header, use);
        return claims == null ? null : claims.optString("cognito:username", null);
    }

    // The claims of an id token with an unexpired "exp", or null.
    static JSONObject claims(String token) {
        return claims(token, "id");
    }

    static JSONObject claims(String token, String use) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            if (!use.equals(claims.optString("token_use")) || claims.optLong("exp") * 1000 < System.currentTimeMillis()) {
                return null;
            }
            return claims;
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 0);
    }

    static JSONObject error(int status, String message) {
        return error(status, status == 401 ? "Not signed in" : status == 404 ? "Not found" : "Request refused", message);
    }

    /** An error body: status, message, and the texts the app shows ({error: {localized_title, localized_description}}). */
    static JSONObject error(int status, String title, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message).put("description", message)
                    .put("error", new JSONObject().put("localized_title", title).put("localized_description", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse reply(int code, JSONObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
