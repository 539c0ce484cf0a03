// Part of the backend stand-in (see Backend): the user's bank accounts as payment options — their
// balance, flags, settings and the views that show them ("main": the main view) (Settings lists them through describe) — and saving an account's
// settings (Pivo2AccountDetailPage's main-view switch).
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Accounts {

    private static final String SETTINGS = "/payment-options/v1/accounts/";

    private Accounts() {
    }

    /**
     * The payment option of a bank account {iban, name, balance (cents), show_in_main_view} and its balance state (code 1: plain, no credit limit in the balance): the
     * account p2p payments go to is flagged "main"; its id is its IBAN.
     */
    static JSONObject describe(Backend.User user, JSONObject account) throws JSONException {
        String iban = account.optString("iban");
        JSONArray flags = new JSONArray();
        if (user.p2pAccount != null && iban.equals(user.p2pAccount.optString("iban"))) {
            flags.put("main");
        }
        return new JSONObject().put("type", "account").put("flags", flags).put("views", new JSONArray().put("main"))
                .put("details", new JSONObject().put("account_number", iban).put("name", account.optString("name"))
                        .put("balance", balance(user, account))
                        .put("balance_status", new JSONObject().put("code", 1).put("flags", 0)))
                .put("settings", new JSONObject().put("account_id", iban)
                        .put("show_in_main_view", account.optBoolean("show_in_main_view", true)));
    }

    /**
     * A bank account's balance (cents), kept in it: each account opens with the sum of its own
     * statement (Budget); payments (move) change it.
     */
    static long balance(Backend.User user, JSONObject account) throws JSONException {
        if (!account.has("balance")) {
            long sum = 0;
            for (JSONObject t : Budget.transactions(user)) {
                sum += account.optString("iban").equals(t.optString("account_id")) ? t.getLong("amount") : 0;
            }
            account.put("balance", sum);
        }
        return account.getLong("balance");
    }

    /** A payment's amount leaves the payer's account (by IBAN) and reaches the recipient's p2p account, or first one. */
    static void move(Backend backend, Backend.User payer, String iban, String receiver, long amount) throws JSONException {
        for (JSONObject account : payer.bankAccounts) {
            if (account.optString("iban").equals(iban)) {
                account.put("balance", balance(payer, account) - amount);
            }
        }
        Backend.User recipient = backend.users.get(receiver);
        for (JSONObject account : recipient == null ? new java.util.ArrayList<JSONObject>() : recipient.bankAccounts) {
            if (recipient.p2pAccount == null ? account == recipient.bankAccounts.get(0)
                    : account.optString("iban").equals(recipient.p2pAccount.optString("iban"))) {
                account.put("balance", balance(recipient, account) + amount);
            }
        }
    }

    /** The answer to an accounts request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if ("POST".equals(method) && path.equals("/siirto/v1/activate")) {
            return activateSiirto(backend, request, body);
        }
        if (!("PUT".equals(method) && path.startsWith(SETTINGS) && path.endsWith("/settings"))) {
            return null;
        }
        Backend.User user = user(backend, request);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        String id = path.substring(SETTINGS.length(), path.length() - "/settings".length());
        JSONObject account = null;
        for (JSONObject candidate : user.bankAccounts) {
            if (id.equals(candidate.optString("iban"))) {
                account = candidate;
            }
        }
        if (account == null) {
            return Backend.reply(404, Backend.error(404, "Not one of your accounts: " + id));
        }
        JSONObject settings = new JSONObject(body).optJSONObject("settings");
        if (settings == null || !settings.has("show_in_main_view")) {
            return Backend.reply(400, Backend.error(400, "settings.show_in_main_view is required"));
        }
        account.put("show_in_main_view", settings.getBoolean("show_in_main_view"));
        return Backend.reply(200, new JSONObject().put("status", 0).put("payment_option", describe(user, account)));
    }

    /**
     * POST siirto/v1/activate {iban}: the steps done — "account" when the IBAN is a valid Finnish
     * one, "phone" when no other user has Siirto on the user's phone number (the user name);
     * with both, Siirto is active for the account (listed as a "siirto" payment option).
     */
    private static MockResponse activateSiirto(Backend backend, RecordedRequest request, String body)
            throws JSONException {
        Backend.User user = user(backend, request);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        String iban = new JSONObject(body).optString("iban", "").replace(" ", "").toUpperCase();
        JSONArray results = new JSONArray();
        if (Onboarding.validIban(iban)) {
            results.put(new JSONObject().put("step", "account"));
        }
        boolean phoneFree = true;
        for (Backend.User other : backend.users.values()) {
            if (other != user && other.siirto != null
                    && Backend.name(request).equals(other.siirto.optString("phone_number"))) {
                phoneFree = false;
            }
        }
        if (phoneFree) {
            results.put(new JSONObject().put("step", "phone"));
        }
        if (results.length() == 2) {
            user.siirto = new JSONObject().put("account_number", iban).put("siirto_status", "1")
                    .put("phone_number", Backend.name(request));
        }
        return Backend.reply(200, new JSONObject().put("status", 0).put("results", results));
    }

    private static Backend.User user(Backend backend, RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            header = header.substring(7);
        }
        JSONObject claims = Backend.claims(header);
        String name = claims == null ? null : claims.optString("cognito:username", null);
        return name == null ? null : backend.users.get(name);
    }
}
