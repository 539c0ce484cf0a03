// Part of the backend stand-in (see Backend): the main view's notifications (core.NotificationService):
// the user's unread notifications, marking one read (by id, else by key) and counting them by status.
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Notifications {

    private Notifications() {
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
