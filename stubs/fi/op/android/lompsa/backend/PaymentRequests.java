// Part of the backend stand-in (see Backend): the payment list and payment requests to the user.
// GET payments/v1/payments lists the user's payment requests to answer, those the user sent ({request}
// only), payments made by or to the user ({payments}: {payment}) and bill splits
// ({bill_splits}); GET payments/v1/payments/{id} is one of them (404 if none); POST
// payments/v1/requests/{id}/decline declines a request (state 3; an answered one -> 400 status 39);
// POST payments/v1/bill-splits/{id}/cancel cancels a bill split (it leaves the list). Requests to
// the user are User.requests {id, request_id, amount (cents), message, state 0/1 open / 2 paid / 3 declined,
// recipient {phone_number}} (a bill split sent to the user makes one, see Payments), listed as {request_id,
// state, request}; those the user sent are User.asked once sent (with a state, see Payments.ask); GET
// payments/v1/payments/{id} gives one of either with what it can be paid from (payment_options,
// accounts); answering one (Payments, requests/{id}/payment) marks it paid.
package fi.op.android.lompsa.backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class PaymentRequests {

    private PaymentRequests() {
    }

    /** The answer, or null when the request is not one of these. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path)
            throws JSONException {
        boolean list = "GET".equals(method) && path.startsWith("/payments/v1/payments");
        boolean decline = "POST".equals(method) && path.matches("/payments/v1/requests/[^/]+/decline");
        boolean cancel = "POST".equals(method) && path.matches("/payments/v1/bill-splits/[^/]+/cancel");
        if (!list && !decline && !cancel) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        String[] parts = path.substring("/payments/v1/".length()).split("/");
        if (cancel) {
            JSONObject session = user.billSplits.remove(parts[1]);
            if (session == null) {
                return Backend.reply(404, Backend.error(404, "No bill split " + parts[1]));
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("session", session));
        }
        if (decline) {
            JSONObject asked = user.requests.get(parts[1]);
            if (asked == null) {
                return Backend.reply(404, Backend.error(404, "No payment request " + parts[1]));
            }
            if (asked.optInt("state") > 1) {
                return Backend.reply(400, Backend.error(39, "The request is already answered"));
            }
            asked.put("state", 3);
            return Backend.reply(200, new JSONObject().put("status", 0).put("request", asked));
        }
        if (parts.length > 1) {
            JSONObject asked = user.requests.containsKey(parts[1]) ? user.requests.get(parts[1]) : user.asked.get(parts[1]);
            if (asked == null || !asked.has("state")) {
                return Backend.reply(404, Backend.error(404, "No payment " + parts[1]));
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("request", asked)
                    .put("payment_options", new JSONArray().put(new JSONObject().put("enabled", true)))
                    .put("accounts", Payments.balances(user)));
        }
        // The list also holds the payments the user made and those made to the user ({payment}), newest first,
        // each with its other party (originator).
        JSONArray items = new JSONArray();
        for (JSONObject asked : user.requests.values()) {
            items.put(new JSONObject().put("request_id", asked.get("request_id")).put("state", asked.get("state"))
                    .put("request", asked));
        }
        // The requests the user sent (type 0, direction 0), each with its other party, whom it asks (originator).
        for (JSONObject own : user.asked.values()) {
            if (own.has("state")) {
                items.put(new JSONObject().put("request", new JSONObject(own.toString()).put("originator", own.get("recipient"))));
            }
        }
        List<JSONObject> made = new ArrayList<>();
        for (Backend.User other : backend.users.values()) {
            for (JSONObject payment : other.payments.values()) {
                boolean sent = other == user;
                if (sent || name.equals(payment.getJSONObject("recipient").optString("phone_number"))) {
                    made.add(new JSONObject(payment.toString()).put("amount", (sent ? 1 : -1) * payment.getLong("amount"))
                            .put("originator", payment.getJSONObject(sent ? "recipient" : "payer")));
                }
            }
        }
        made.sort((x, y) -> Long.compare(y.optLong("timestamp"), x.optLong("timestamp")));
        for (JSONObject payment : made) {
            items.put(new JSONObject().put("payment", payment));
        }
        return Backend.reply(200, new JSONObject().put("status", 0)
                .put("payments", items)
                .put("bill_splits", new JSONArray(user.billSplits.values())));
    }
}
