// Part of the backend stand-in (see Backend): the main view's notifications (core.NotificationService):
// the user's unread notifications, marking one read (by id, else by key) and counting them by status. A payment to
// someone who does not use the app adds a notice to recommend it to them (Payments).
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Notifications {

    private Notifications() {
    }

    /**
     * The notice after a payment to someone who does not use the app yet (Payments): recommend the
     * app to them ("gen" with key recommend).
     */
    static JSONObject recommend(String paymentId, String phoneNumber) throws JSONException {
        String text = phoneNumber + " does not use Pivo yet: recommend the app, so that they get your payment.";
        JSONObject texts = new JSONObject().put("fi", text).put("sv", text).put("en", text);
        return new JSONObject().put("id", "recommend-" + paymentId).put("key", "recommend").put("type", "gen")
                .put("title", new JSONObject().put("fi", "Pivo").put("sv", "Pivo").put("en", "Pivo"))
                .put("text", texts).put("payload", new JSONObject()).put("read", false);
    }

    /** The answer to a notifications request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if (!path.startsWith("/notifications/v1/notifications")) {
            return null;
        }
        JSONObject claims = Backend.claims(Backend.bearer(request.getHeader("Authorization")));
        Backend.User user = claims == null ? null : backend.users.get(claims.optString("cognito:username", null));
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        if ("GET".equals(method) && path.equals("/notifications/v1/notifications")) {
            JSONArray unread = new JSONArray();
            for (JSONObject notification : user.notifications) {
                if (!notification.optBoolean("read")) {
                    unread.put(notification);
                }
            }
            return Backend.reply(200, Backend.ok().put("content", new JSONObject().put("notifications", unread)));
        }
        if ("GET".equals(method) && path.equals("/notifications/v1/notifications/count")) {
            boolean unread = "unread".equals(request.getRequestUrl().queryParameter("status"));
            int count = 0;
            for (JSONObject notification : user.notifications) {
                count += !unread || !notification.optBoolean("read") ? 1 : 0;
            }
            return Backend.reply(200, Backend.ok().put("count", count));
        }
        if ("PUT".equals(method) && path.equals("/notifications/v1/notifications/read")) {
            JSONObject sent = new JSONObject(body);
            String id = sent.optString("id", "");
            String key = sent.optString("key", "");
            for (JSONObject notification : user.notifications) {
                if (id.length() != 0 ? id.equals(notification.optString("id")) : key.equals(notification.optString("key"))) {
                    notification.put("read", true);
                    return Backend.reply(200, Backend.ok());
                }
            }
            return Backend.reply(404, Backend.error(404, "No such notification"));
        }
        return null;
    }
}
