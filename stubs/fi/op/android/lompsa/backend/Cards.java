// Part of the backend stand-in (see Backend): the user's cards as payment methods (renaming,
// removing, showing in the main view) and the user's payment limits, computed from the user's
// record.
package fi.op.android.lompsa.backend;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Cards {

    /** Limits in cents: transfers (Siirto) and payments to businesses (p2b), per day and per 12 months. */
    static final long TRANSFER_DAILY = 200000;
    static final long TRANSFER_12_MONTHS = 1500000;
    static final long P2B_DAILY = 100000;
    static final long P2B_12_MONTHS = 1000000;

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long YEAR = 365 * DAY;

    private Cards() {
    }

    /** The card as a payment option: type "card", the card (its status, 0 tokenized, also in details), the views that may show it and its settings. */
    static JSONObject describe(JSONObject card) throws JSONException {
        if (!card.has("id")) {
            card.put("id", UUID.randomUUID().toString());
        }
        JSONObject cardInfo = new JSONObject().put("name", card.optString("name"))
                .put("number", card.optString("number")).put("expiry_date", card.optLong("expiry_date"))
                .put("status", card.optInt("status"));
        return new JSONObject().put("type", "card").put("views", new JSONArray().put("main"))
                .put("details", new JSONObject().put("name", card.optString("name"))
                        .put("card_number", card.optString("number")).put("card_id", card.getString("id"))
                        .put("status", card.optInt("status"))
                        .put("balance_status", new JSONObject().put("code", 1).put("flags", 0)))
                .put("card", cardInfo)
                .put("views", new JSONArray().put("main"))
                .put("settings", new JSONObject().put("id", card.getString("id"))
                        .put("show_in_main_view", card.optBoolean("show_in_main_view", true)));
    }

    static JSONObject defaultQrLimits() {
        try {
            return new JSONObject().put("single_limit", 10000).put("approval_limit", 5000).put("approval_enabled", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The payment method QR payments use, with the QR limits: the account or card the user chose
     * (while it is still the user's), else the account p2p payments go to; null before QR payments
     * are turned on (POST services/v1/actions qr/activate).
     */
    static Object qrPaymentMethod(Backend.User user) throws JSONException {
        if (user.p2pAccount == null || !user.qrLimits.optBoolean("active")) {
            return JSONObject.NULL;
        }
        JSONObject chosen = user.qrMethod == null ? null : chosenMethod(user, user.qrMethod);
        if (chosen != null && chosen.has("card_number")) {
            JSONObject details = new JSONObject(user.qrLimits.toString()).put("name", chosen.optString("name"))
                    .put("card_number", chosen.getString("card_number")).put("card_id", chosen.optString("card_id"));
            return new JSONObject().put("type", "card").put("details", details);
        }
        String iban = chosen != null ? chosen.getString("account_number") : user.p2pAccount.optString("iban");
        String name = iban;
        for (JSONObject account : user.bankAccounts) {
            if (iban.equals(account.optString("iban"))) {
                name = account.optString("name", iban);
            }
        }
        JSONObject details = new JSONObject(user.qrLimits.toString()).put("name", name).put("account_number", iban);
        return new JSONObject().put("type", "account").put("details", details);
    }

    /**
     * The user's account (type 0, number an IBAN) or card (type 1, its masked number) that a QR
     * payment method choice {type, number, card_id} names, as {name, account_number} or {name,
     * card_number, card_id}; null when it is none of the user's.
     */
    private static JSONObject chosenMethod(Backend.User user, JSONObject choice) throws JSONException {
        String number = choice.optString("number").replaceAll("\\s", "");
        if (choice.optInt("type", -1) == 1) {
            JSONObject card = find(user, number, null);
            return card == null ? null : new JSONObject().put("name", card.optString("name"))
                    .put("card_number", card.optString("number")).put("card_id", describe(card).getJSONObject("details").getString("card_id"));
        }
        for (JSONObject account : user.bankAccounts) {
            if (choice.optInt("type", -1) == 0 && number.equals(account.optString("iban"))) {
                return new JSONObject().put("name", account.optString("name", number)).put("account_number", number);
            }
        }
        return null;
    }

    /** The answer to a cards or limits request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        List<String> segments = request.getRequestUrl().pathSegments();
        boolean limits = "GET".equals(method) && path.equals("/limits/v1/limits");
        boolean rename = "PUT".equals(method) && segments.size() == 5 && path.startsWith("/cards/v1/cards/")
                && segments.get(4).equals("name");
        boolean remove = "DELETE".equals(method) && segments.size() == 4 && path.startsWith("/cards/v1/cards/");
        boolean item = "PUT".equals(method) && segments.size() == 4 && path.startsWith("/wallet/v1/items/");
        boolean qrMethod = "PUT".equals(method) && path.equals("/qr/v1/payment-method");
        boolean action = "POST".equals(method) && path.equals("/services/v1/actions");
        if (!limits && !rename && !remove && !item && !qrMethod && !action) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        if (limits) {
            long now = System.currentTimeMillis();
            return Backend.reply(200, new JSONObject().put("status", 0)
                    .put("transfer_limits", limits(user, "transfer", now, TRANSFER_DAILY, TRANSFER_12_MONTHS))
                    .put("p2b_limits", limits(user, "p2b", now, P2B_DAILY, P2B_12_MONTHS)));
        }
        if (action) {
            // Service actions: QR payments are turned on with the account p2p payments go to.
            JSONObject sent = new JSONObject(body);
            if (!"qr".equals(sent.optString("service")) || !"activate".equals(sent.optString("action"))) {
                return Backend.reply(404, Backend.error(404, "No such action: " + sent.optString("service") + " " + sent.optString("action")));
            }
            if (user.p2pAccount == null) {
                return Backend.reply(409, Backend.error(409, "Choose an account for payments first"));
            }
            // The payment method chosen to turn them on (QRCodeIntroContent) is kept.
            JSONObject chosen = sent.optJSONObject("payment_method");
            if (chosen != null && chosenMethod(user, chosen) == null) {
                return Backend.reply(404, Backend.error(404, "Not one of your payment methods: " + chosen.optString("number")));
            }
            user.qrMethod = chosen != null ? chosen : user.qrMethod;
            user.qrLimits.put("active", true);
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        if (qrMethod) {
            // The QR payment method's limits: a single payment limit above 0, and an approval limit
            // when approval is on.
            JSONObject sent = new JSONObject(body);
            long single = sent.optLong("single_limit", 0);
            boolean approval = sent.optBoolean("approval_enabled", false);
            if (single <= 0) {
                return Backend.reply(400, Backend.error(400, "single_limit must be above 0"));
            }
            if (approval && sent.optLong("approval_limit", 0) <= 0) {
                return Backend.reply(400, Backend.error(400, "approval_limit is required when approval is on"));
            }
            if (user.p2pAccount == null || !user.qrLimits.optBoolean("active")) {
                return Backend.reply(404, Backend.error(404, "QR payments are not on"));
            }
            // The limits are for the payment method sent (QRCodePaymentSettingsContent), kept as the QR one.
            JSONObject chosen = sent.optJSONObject("payment_method");
            if (chosen != null && chosenMethod(user, chosen) == null) {
                return Backend.reply(404, Backend.error(404, "Not one of your payment methods: " + chosen.optString("number")));
            }
            user.qrMethod = chosen != null ? chosen : user.qrMethod;
            user.qrLimits.put("single_limit", single).put("approval_enabled", approval)
                    .put("approval_limit", approval ? sent.getLong("approval_limit") : JSONObject.NULL);
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        if (rename) {
            JSONObject sent = new JSONObject(body);
            String newName = sent.optString("name", "").trim();
            if (newName.length() == 0) {
                return Backend.reply(400, Backend.error(400, "name is required"));
            }
            JSONObject card = find(user, segments.get(3), sent.has("expiry_date") ? sent.optLong("expiry_date") : null);
            if (card == null) {
                return Backend.reply(404, Backend.error(404, "No such card"));
            }
            card.put("name", newName);
            return Backend.reply(200, new JSONObject().put("status", 0).put("card", describe(card).getJSONObject("card")));
        }
        if (remove) {
            String expiry = request.getRequestUrl().queryParameter("expiry_date");
            Long expiryDate;
            try {
                expiryDate = expiry == null ? null : Long.valueOf(expiry);
            } catch (NumberFormatException e) {
                return Backend.reply(400, Backend.error(400, "expiry_date is not a number"));
            }
            JSONObject card = find(user, segments.get(3), expiryDate);
            if (card == null) {
                return Backend.reply(404, Backend.error(404, "No such card"));
            }
            user.cards.remove(card);
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        // PUT wallet/v1/items/{id}: the item's settings (show_in_main_view) are saved.
        String id = segments.get(3);
        JSONObject sent = new JSONObject(body);
        JSONObject settings = sent.optJSONObject("settings");
        for (JSONObject card : user.cards) {
            if (id.equals(card.optString("id"))) {
                if (settings != null && settings.has("show_in_main_view")) {
                    card.put("show_in_main_view", settings.getBoolean("show_in_main_view"));
                }
                return Backend.reply(200, new JSONObject().put("status", 0).put("item", describe(card)));
            }
        }
        return Backend.reply(404, Backend.error(404, "No such wallet item: " + id));
    }

    // The limits of one kind with what the user's spending of that kind used of them in the last
    // day and the last 12 months.
    private static JSONObject limits(Backend.User user, String kind, long now, long daily, long yearly)
            throws JSONException {
        long usedDay = 0;
        long usedYear = 0;
        for (JSONObject spent : user.spending) {
            if (!kind.equals(spent.optString("kind"))) {
                continue;
            }
            long age = now - spent.optLong("time");
            if (age >= 0 && age < DAY) {
                usedDay += spent.optLong("amount");
            }
            if (age >= 0 && age < YEAR) {
                usedYear += spent.optLong("amount");
            }
        }
        return new JSONObject()
                .put("daily", new JSONObject().put("limit", daily).put("used", Math.min(usedDay, daily)))
                .put("twelve_months", new JSONObject().put("limit", yearly).put("used", Math.min(usedYear, yearly)));
    }

    // The user's card of the masked number (spaces ignored) and, when given, the expiry date.
    private static JSONObject find(Backend.User user, String number, Long expiryDate) {
        String wanted = number.replaceAll("\\s", "");
        for (Iterator<JSONObject> it = user.cards.iterator(); it.hasNext(); ) {
            JSONObject card = it.next();
            if (card.optString("number").replaceAll("\\s", "").equals(wanted)
                    && (expiryDate == null || card.optLong("expiry_date") == expiryDate)) {
                return card;
            }
        }
        return null;
    }
}
