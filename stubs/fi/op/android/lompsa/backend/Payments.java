// Part of the backend stand-in (see Backend): the payments area. Favourite payment contacts
// (ContactsSelector, PaymentContactsModel): GET contacts/v1/favorites lists them; PUT
// contacts/v1/favorites/{phone_number} {name} adds one (at most ten, a number once); DELETE removes one.
// The pay flow (o.PaymentMainMenuUXFlow): POST payments/v1/payments/{payment_id} pays, POST
// payments/v1/requests/{request_id}/payment answers a payment request, each with {amount (cents),
// receiver_id, message, ...}: no amount or no recipient -> 400 status 38, an amount over what is left
// of the daily transfer limit (Cards.TRANSFER_DAILY less today's spending) -> 400 status 33, else the
// payment is recorded as spending and answered; POST payments/v1/bill-splits {shares, own_share}
// creates a bill split (no shares -> 400 status 38), POST payments/v1/bill-splits/{id}/send sends it:
// its shares become participants, and a payment request to each payer who is a user (see send()).
// Before paying, the amount page looks the payment up (POST payments/v1/lookups {phone_number}; a
// request: POST payments/v1/requests/{id}/lookup; a new one: POST payments/v1/requests/lookups, which keeps it
// in User.asked until POST payments/v1/requests/{id}/payment sends it, as a request to the recipient when they
// are a user): the recipient and the user's accounts and cards to pay from. A payment from a card waits for
// the bank's confirmation (see Verifications). A payment to a non-user waits (state 1), others are done
// (state 10); it moves the amount from the payer's account to the recipient's (Accounts.balance).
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
        if (path.startsWith("/payments/v1/verifications/") && "GET".equals(method)) {
            return Verifications.answer(backend, request, path);
        }
        if (path.startsWith("/payments/v1/") && "POST".equals(method)) {
            return pay(backend, request, path, body);
        }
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

    /**
     * A payment (POST payments/v1/lookups {phone_number}) or payment request (POST
     * payments/v1/requests/{id}/lookup) looked up before it is paid: the recipient, and the user's
     * bank accounts (with an IBAN) and active cards to pay from; no recipient, or a payment without an account -> 400 status 38.
     */
    private static MockResponse lookup(Backend backend, RecordedRequest request, String[] parts, String body)
            throws JSONException {
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        String phone = number(body.length() == 0 ? "" : new JSONObject(body).optString("phone_number", ""));
        if (phone.length() == 0) {
            return Backend.reply(400, Backend.error(38, "No recipient"));
        }
        JSONObject recipient = new JSONObject().put("phone_number", phone).put("verified", backend.users.containsKey(phone));
        JSONArray balances = balances(user);
        for (JSONObject card : user.cards) {
            if (card.optInt("status") == 0) {
                balances.put(new JSONObject().put("type", 1).put("source_id", card.optString("number").replace(" ", ""))
                        .put("name", card.optString("name")));
            }
        }
        JSONObject info = new JSONObject().put("status", 3)
                .put("token", new JSONObject().put("unsupported", balances.length() <= 1));
        if (parts[0].equals("requests")) {
            JSONObject asked = user.requests.get(parts[1]);
            if (parts[1].equals("lookups")) {
                String id = "ask-" + (user.asked.size() + 1);
                user.asked.put(id, asked = new JSONObject().put("request_id", id).put("recipient", recipient));
                parts[1] = id;
            }
            JSONObject paid = new JSONObject().put("request_id", parts[1]).put("recipient", recipient)
                    .put("amount", asked == null ? 0 : asked.optInt("amount"));
            return Backend.reply(200, new JSONObject().put("status", 0).put("request", paid).put("request_info", info));
        }
        if (balances.length() == 0) {
            return Backend.reply(400, Backend.error(38, "No account to pay from"));
        }
        JSONObject payment = new JSONObject().put("payment_id", "payment-" + (user.spending.size() + 1))
                .put("recipient", recipient).put("payer", new JSONObject().put("phone_number", name));
        return Backend.reply(200, new JSONObject().put("status", 0).put("payment", payment)
                .put("balances", balances).put("balance_info", info));
    }

    /** The user's bank accounts (with an IBAN) to pay from, as AccountBalance {type 0, source_id, name, balance}. */
    static JSONArray balances(Backend.User user) throws JSONException {
        JSONArray balances = new JSONArray();
        for (JSONObject account : user.bankAccounts) {
            if (account.optString("iban").length() != 0) {
                balances.put(new JSONObject().put("type", 0).put("source_id", account.optString("iban"))
                        .put("name", account.optString("name")).put("balance", Accounts.balance(user, account)));
            }
        }
        return balances;
    }

    private static MockResponse pay(Backend backend, RecordedRequest request, String path, String body)
            throws JSONException {
        String[] parts = path.substring("/payments/v1/".length()).split("/");
        if (parts[0].equals("lookups") || parts[0].equals("requests") && parts.length == 3 && parts[2].equals("lookup")
                || parts[0].equals("requests") && parts.length == 2 && parts[1].equals("lookups")) {
            return lookup(backend, request, parts, body);
        }
        boolean split = parts[0].equals("bill-splits") && (parts.length == 1 || parts.length == 3 && parts[2].equals("send"));
        boolean answer = parts[0].equals("requests") && parts.length == 3 && parts[2].equals("payment");
        if (!split && !answer && !(parts[0].equals("payments") && parts.length == 2)) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        JSONObject sent = body.length() == 0 ? new JSONObject() : new JSONObject(body);
        if (split) {
            if (parts.length == 1) {
                JSONArray shares = sent.optJSONArray("shares");
                if (shares == null || shares.length() == 0) {
                    return Backend.reply(400, Backend.error(38, "No one to split the bill with"));
                }
                String id = "split-" + (user.billSplits.size() + 1);
                JSONObject session = new JSONObject().put("id", id).put("own_amount", sent.optInt("own_share"))
                        .put("shares", shares);
                user.billSplits.put(id, session);
                return Backend.reply(200, new JSONObject().put("status", 0).put("session", session));
            }
            JSONObject session = user.billSplits.get(parts[1]);
            if (session == null) {
                return Backend.reply(404, Backend.error(404, "No bill split " + parts[1]));
            }
            session.put("message", sent.optString("message", ""));
            send(backend, name, session);
            return Backend.reply(200, new JSONObject().put("status", 0).put("session", session));
        }
        if (answer && user.asked.containsKey(parts[1])) {
            return ask(backend, name, user.asked.get(parts[1]), sent);
        }
        JSONObject requested = answer ? user.requests.get(parts[1]) : null;
        long amount = sent.optLong("amount", requested == null ? 0 : requested.optLong("amount"));
        String receiver = number(sent.optString("receiver_id", requested == null ? ""
                : requested.getJSONObject("recipient").optString("phone_number")));
        // A paid request keeps its message when the payer writes none.
        String message = sent.optString("message", "").length() != 0 || requested == null ? sent.optString("message", "")
                : requested.optString("message");
        if (amount <= 0 || receiver.length() == 0) {
            return Backend.reply(400, Backend.error(38, "Payment not possible", amount <= 0 ? "No amount" : "No recipient"));
        }
        long now = System.currentTimeMillis();
        long usedToday = 0;
        for (JSONObject spent : user.spending) {
            if ("transfer".equals(spent.optString("kind")) && now - spent.optLong("time") < 24L * 60 * 60 * 1000) {
                usedToday += spent.optLong("amount");
            }
        }
        if (usedToday + amount > Cards.TRANSFER_DAILY) {
            return Backend.reply(400, Backend.error(33, "Daily limit exceeded", "The amount is over your daily limit ("
                    + (Cards.TRANSFER_DAILY - usedToday) / 100 + " e left)"));
        }
        String paymentId = answer ? "payment-" + (user.payments.size() + 1) : parts[1];
        if (!answer && sent.optString("card_number").length() != 0) {
            return Verifications.start(backend, name, paymentId, amount, receiver, sent);
        }
        JSONObject payment = record(backend, name, paymentId, amount, receiver, message);
        Accounts.move(backend, user, sent.optString("account_number"), receiver, amount);
        JSONObject recipient = payment.getJSONObject("recipient");
        if (answer) {
            JSONObject asked = user.requests.get(parts[1]);
            if (asked != null) {
                asked.put("state", 2);
                paidShare(backend, name, asked, amount, message);
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("request", new JSONObject()
                    .put("request_id", parts[1]).put("amount", amount).put("message", message).put("state", 2).put("recipient", recipient))
                    .put("payment", payment));
        }
        return Backend.reply(200, new JSONObject().put("status", 0).put("payment", payment));
    }

    /** A payment made: recorded as the payer's spending and payment (one to a non-user is recommended to them). */
    static JSONObject record(Backend backend, String name, String paymentId, long amount, String receiver, String message)
            throws JSONException {
        Backend.User user = backend.users.get(name);
        long now = System.currentTimeMillis();
        user.spending.add(new JSONObject().put("kind", "transfer").put("amount", amount).put("time", now));
        JSONObject recipient = new JSONObject().put("phone_number", receiver)
                .put("verified", backend.users.containsKey(receiver)).put("registered", backend.users.containsKey(receiver));
        JSONObject payment = new JSONObject().put("id", paymentId).put("payment_id", paymentId).put("amount", -amount)
                .put("message", message).put("timestamp", now).put("state", backend.users.containsKey(receiver) ? 10 : 1)
                .put("recipient", recipient).put("payer", new JSONObject().put("phone_number", name));
        user.payments.put(paymentId, payment);
        if (!backend.users.containsKey(receiver)) {
            user.notifications.add(Notifications.recommend(paymentId, receiver));
        }
        return payment;
    }

    /**
     * Sends a bill split: each share becomes a participant of the session (total_amount = own share
     * + shares); a share to a registered user is also a payment request in that user's requests
     * (session_update), one to anyone else is shared as a link (share_update).
     */
    private static void send(Backend backend, String owner, JSONObject session) throws JSONException {
        JSONArray shares = session.getJSONArray("shares");
        JSONArray participants = new JSONArray();
        long total = session.optInt("own_amount");
        for (int i = 0; i < shares.length(); i++) {
            JSONObject share = shares.getJSONObject(i);
            String phone = share.optString("phone_number");
            Backend.User payer = backend.users.get(phone);
            JSONObject update = new JSONObject().put("amount", share.optInt("amount")).put("status", 0)
                    .put("contact", new JSONObject().put("display_name", share.optString("name", phone)).put("subtitle", phone));
            total += share.optInt("amount");
            participants.put(new JSONObject().put(payer != null ? "session_update" : "share_update", update));
            if (payer != null) {
                // Open (state 1); the one asking is the request's other party (originator, and payer as
                // the details page shows an incoming request), and the money goes to them (recipient).
                String id = "request-" + (payer.requests.size() + 1);
                JSONObject asker = new JSONObject().put("phone_number", owner).put("registered", true);
                payer.requests.put(id, new JSONObject().put("id", id).put("request_id", id).put("payment_request_id", id)
                        .put("amount", share.optInt("amount")).put("message", session.optString("message"))
                        .put("state", 1).put("type", 1).put("direction", 1).put("timestamp", System.currentTimeMillis())
                        .put("originator", asker).put("payer", asker).put("recipient", asker)
                        .put("bill_split", new JSONObject().put("owner", owner).put("id", session.getString("id")).put("share", i)));
            }
        }
        session.put("participants", participants).put("total_amount", total);
    }

    /**
     * Sends the user's own request (looked up with requests/lookups) for {amount, message}: open (state 1,
     * type and direction 0: the user asks); to a user it is also a request in their requests, whose payment marks it paid.
     */
    private static MockResponse ask(Backend backend, String name, JSONObject own, JSONObject sent) throws JSONException {
        long amount = sent.optLong("amount", 0);
        if (amount <= 0) {
            return Backend.reply(400, Backend.error(38, "Payment not possible", "No amount"));
        }
        JSONObject recipient = own.getJSONObject("recipient");
        String phone = recipient.getString("phone_number");
        Backend.User payer = backend.users.get(phone);
        recipient.put("registered", payer != null);
        String id = own.getString("request_id");
        own.put("id", id).put("payment_request_id", id).put("amount", amount).put("message", sent.optString("message", ""))
                .put("state", 1).put("type", 0).put("direction", 0).put("transfer_type", 0)
                .put("timestamp", System.currentTimeMillis()).put("payer", recipient)
                .put("originator", new JSONObject().put("phone_number", name).put("registered", true));
        if (payer != null) {
            JSONObject asker = own.getJSONObject("originator");
            String theirs = "request-" + (payer.requests.size() + 1);
            payer.requests.put(theirs, new JSONObject(own.toString()).put("id", theirs).put("request_id", theirs)
                    .put("payment_request_id", theirs).put("type", 1).put("direction", 1).put("payer", asker).put("recipient", asker)
                    .put("asked", new JSONObject().put("owner", name).put("id", id)));
        }
        return Backend.reply(200, new JSONObject().put("status", 0).put("request", own));
    }

    /** A phone number as users are kept (+358...): a local one (0...) is Finnish. */
    static String number(String raw) {
        String digits = raw.replaceAll("[^0-9+]", "");
        return digits.startsWith("00") ? "+" + digits.substring(2) : digits.startsWith("0") ? "+358" + digits.substring(1) : digits;
    }

    /** A paid request of a bill split: its participant in the owner's session has paid. */
    private static void paidShare(Backend backend, String payer, JSONObject asked, long amount, String info)
            throws JSONException {
        JSONObject own = asked.optJSONObject("asked");
        if (own != null && backend.users.containsKey(own.getString("owner"))) {
            backend.users.get(own.getString("owner")).asked.get(own.getString("id")).put("state", 2);
        }
        JSONObject split = asked.optJSONObject("bill_split");
        Backend.User owner = split == null ? null : backend.users.get(split.getString("owner"));
        JSONObject session = owner == null ? null : owner.billSplits.get(split.getString("id"));
        if (session != null) {
            session.getJSONArray("participants").put(split.getInt("share"), new JSONObject().put("payment",
                    new JSONObject().put("amount", amount).put("info", info)
                            .put("payer", new JSONObject().put("display_name", payer).put("subtitle", payer))));
        }
    }
}
