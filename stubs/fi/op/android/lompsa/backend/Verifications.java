// Part of the backend stand-in (see Backend): the bank's confirmation of a card payment. A payment
// from a card (POST payments/v1/payments/{id} with a card_number) is answered with status 300 and a
// verification token; the app shows GET payments/v1/verifications/{token}, a page with the payment
// and two links: confirm (GET .../{token}/confirm, which the app loads with the user's access token)
// makes the payment and redirects to pivo://api/v1/payment_ok?reference=&payment_id=; cancel is
// pivo://api/v1/payment_fail. A token is used once; an unknown one, or another user's, fails.
package fi.op.android.lompsa.backend;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Verifications {

    private Verifications() {
    }

    static MockResponse start(Backend backend, String payer, String paymentId, long amount, String receiver,
            JSONObject sent) throws JSONException {
        String token = java.util.UUID.randomUUID().toString();
        backend.verifications.put(token, new JSONObject().put("payer", payer).put("payment_id", paymentId).put("amount", amount)
                .put("receiver_id", receiver).put("message", sent.optString("message", ""))
                .put("card_number", sent.optString("card_number")));
        return Backend.reply(200, new JSONObject().put("status", 300).put("verification_token", token));
    }

    static MockResponse answer(Backend backend, RecordedRequest request, String path) throws JSONException {
        String[] parts = path.substring("/payments/v1/verifications/".length()).split("/");
        JSONObject pending = backend.verifications.get(parts[0]);
        if (parts.length == 1) {
            if (pending == null) {
                return Onboarding.redirect("pivo://api/v1/payment_fail");
            }
            String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>Confirm the payment</title></head><body>"
                    + "<p>" + String.format(java.util.Locale.ROOT, "%.2f", pending.getLong("amount") / 100.0) + " EUR to "
                    + Onboarding.escape(pending.getString("receiver_id")) + " from card " + Onboarding.escape(pending.getString("card_number")) + "</p>"
                    + "<p><a href=\"" + backend.url() + "payments/v1/verifications/" + parts[0] + "/confirm\">Confirm</a></p>"
                    + "<p><a href=\"pivo://api/v1/payment_fail\">Cancel</a></p></body></html>";
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
        }
        String name = Backend.name(request, "access");
        if (pending == null || !parts[1].equals("confirm") || !pending.getString("payer").equals(name)) {
            return Onboarding.redirect("pivo://api/v1/payment_fail");
        }
        backend.verifications.remove(parts[0]);
        JSONObject payment = Payments.record(backend, name, pending.getString("payment_id"), pending.getLong("amount"),
                pending.getString("receiver_id"), pending.getString("message"));
        String card = pending.getString("card_number");
        return Onboarding.redirect("pivo://api/v1/payment_ok?reference=" + "Card%20" + card.substring(Math.max(0, card.length() - 4))
                + "&payment_id=" + payment.getString("payment_id"));
    }
}
