// Part of the backend stand-in (see Backend): emoji reactions to payments (P2PTransactionDetails2Page) and
// cancelling a waiting payment. GET reactions/v1/emojis lists the emojis one can react with ({emoji_reactions});
// POST reactions/v1/reactions {customer_id, emoji_id, target_id, target_type} reacts to one of the user's
// payments (unknown emoji or payment -> 404), replacing an earlier reaction, and answers the reaction; DELETE
// reactions/v1/reactions/{type}/{id} removes it (none -> 404). POST payments/v1/payments/{id}/cancel cancels a
// payment waiting for a recipient who does not use the service (state 20); one to a user -> 400 status 40.
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Reactions {

    private static final String[] EMOJIS = {"thumbs_up", "heart", "party", "laugh"};

    private Reactions() {
    }

    /** The answer, or null when the request is not one of these. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        boolean cancel = "POST".equals(method) && path.matches("/payments/v1/payments/[^/]+/cancel");
        if (!path.startsWith("/reactions/v1/") && !cancel) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        String[] parts = path.split("/");
        if (cancel) {
            JSONObject payment = user.payments.get(parts[4]);
            if (payment == null) {
                return Backend.reply(404, Backend.error(404, "No payment " + parts[4]));
            }
            if (payment.getJSONObject("recipient").optBoolean("registered", true)) {
                return Backend.reply(400, Backend.error(40, "The payment is not waiting"));
            }
            payment.put("status", 20);
            return Backend.reply(200, new JSONObject().put("status", 0).put("payment", payment));
        }
        if ("GET".equals(method) && path.equals("/reactions/v1/emojis")) {
            JSONArray list = new JSONArray();
            for (String emoji : EMOJIS) {
                list.put(emoji(emoji));
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("emoji_reactions", list));
        }
        if ("POST".equals(method) && path.equals("/reactions/v1/reactions")) {
            JSONObject sent = new JSONObject(body.length() == 0 ? "{}" : body);
            String emojiId = sent.optString("emoji_id");
            String target = sent.optString("target_id");
            if (!java.util.Arrays.asList(EMOJIS).contains(emojiId) || !user.payments.containsKey(target)) {
                return Backend.reply(404, Backend.error(404, "No emoji " + emojiId + " or payment " + target));
            }
            JSONObject reaction = emoji(emojiId).put("id", "reaction-" + target).put("order_id", target)
                    .put("order_type", sent.optString("target_type")).put("created_at", System.currentTimeMillis());
            user.reactions.put(target, reaction);
            user.payments.get(target).put("emoji_reaction", reaction);
            return Backend.reply(200, new JSONObject(reaction.toString()).put("status", 0));
        }
        if ("DELETE".equals(method) && parts.length == 6 && parts[3].equals("reactions")) {
            if (user.reactions.remove(parts[5]) == null) {
                return Backend.reply(404, Backend.error(404, "No reaction to " + parts[5]));
            }
            JSONObject payment = user.payments.get(parts[5]);
            if (payment != null) {
                payment.remove("emoji_reaction");
            }
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        return null;
    }

    private static JSONObject emoji(String id) throws JSONException {
        return new JSONObject().put("emoji_id", id).put("image_uri", "https://emoji.invalid/" + id + ".png")
                .put("animation_url", "https://emoji.invalid/" + id + ".json");
    }
}
