// Part of the backend stand-in (see Backend): a partner service's benefits (RedeemVoucherPage). The service
// token (POST partner/v3/services/{id}/token) is given to a user who has accepted the service's consents; with it
// (header x-service-token) the user reads its voucher settings and redemptions (GET benefits/v1/redeemed), redeems
// a voucher of the catalogue below (POST benefits/v1/vouchers/{id}/redeem: at most its redeem_limit times, 0 = no
// limit) and marks vouchers (PUT/DELETE benefits/v1/settings/{id}/{setting}).
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Every request is tied to the user Backend.name finds, and all state lives on that user:
 * serviceConsents gates the token, whose text after its last hyphen must later be one of the
 * consent values; benefitSettings grows by one entry per PUT, while any other method on a settings
 * path drops every entry of that voucher; redemptions is counted per voucher against the limit and
 * numbered r1, r2 from its size. Once a path is under benefits/v1/, an unknown one gets 404
 * instead of null.
 */
final class Benefits {

    /** The vouchers: id, redeem limit, whether it gives a code, how long a redemption stays valid (s). */
    private static final int[][] VOUCHERS = {{1, 2, 1, 30}, {2, 0, 0, 30}};

    private Benefits() {
    }

    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path) throws JSONException {
        boolean token = "POST".equals(method) && path.startsWith("/partner/v3/services/") && path.endsWith("/token");
        if (!token && !path.startsWith("/benefits/v1/")) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        if (token) {
            String id = path.substring("/partner/v3/services/".length(), path.length() - "/token".length());
            String granted = user.serviceConsents.get(id);
            if (granted == null) {
                return Backend.reply(403, Backend.error(403, "No consents given to " + id));
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("access_token", "access-" + id + "-" + granted));
        }
        String serviceToken = request.getHeader("x-service-token");
        if (serviceToken == null || !serviceToken.startsWith("access-") || !user.serviceConsents.containsValue(
                serviceToken.substring(serviceToken.lastIndexOf('-') + 1))) {
            return Backend.reply(403, Backend.error(403, "Invalid service token"));
        }
        int code = "1".equals(request.getRequestUrl().queryParameter("is_code_voucher")) ? 1 : 0;
        String[] parts = path.split("/");
        if ("GET".equals(method) && path.equals("/benefits/v1/redeemed")) {
            return Backend.reply(200, redeemed(user));
        }
        if (path.startsWith("/benefits/v1/settings/") && parts.length == 6) {
            if ("PUT".equals(method)) {
                user.benefitSettings.add(new JSONObject().put("voucher_id", parts[4]).put("setting", parts[5])
                        .put("is_code_voucher", code == 1));
            } else {
                for (int i = user.benefitSettings.size() - 1; i >= 0; i--) {
                    if (user.benefitSettings.get(i).getString("voucher_id").equals(parts[4])) {
                        user.benefitSettings.remove(i);
                    }
                }
            }
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        if ("POST".equals(method) && path.startsWith("/benefits/v1/vouchers/") && path.endsWith("/redeem")) {
            int[] voucher = voucher(parts[4]);
            if (voucher == null) {
                return Backend.reply(404, Backend.error(404, "No such voucher: " + parts[4]));
            }
            int used = 0;
            for (JSONObject redemption : user.redemptions) {
                if (redemption.getString("voucher_id").equals(parts[4])) {
                    used++;
                }
            }
            if (voucher[1] > 0 && used >= voucher[1]) {
                return Backend.reply(409, Backend.error(409, "Voucher " + parts[4] + " is used up"));
            }
            long now = System.currentTimeMillis();
            JSONObject redemption = new JSONObject().put("id", "r" + (user.redemptions.size() + 1)).put("voucher_id", parts[4])
                    .put("is_code_voucher", code == 1).put("valid_seconds", voucher[3]).put("redeemed_at", now)
                    .put("expires_at", now + voucher[3] * 1000L);
            if (voucher[2] == 1) {
                redemption.put("code", "PARK-" + parts[4] + "-" + (used + 1));
            }
            user.redemptions.add(redemption);
            return Backend.reply(200, redeemed(user));
        }
        return Backend.reply(404, Backend.error(404, "No such endpoint: " + method + " " + path));
    }

    private static int[] voucher(String id) {
        for (int[] voucher : VOUCHERS) {
            if (String.valueOf(voucher[0]).equals(id)) {
                return voucher;
            }
        }
        return null;
    }

    // The user's voucher settings (with the voucher's redeem limit) and redemptions, newest first.
    private static JSONObject redeemed(Backend.User user) throws JSONException {
        JSONArray settings = new JSONArray();
        for (JSONObject setting : user.benefitSettings) {
            settings.put(new JSONObject(setting.toString()).put("redeem_limit", voucher(setting.getString("voucher_id")) == null
                    ? 0 : voucher(setting.getString("voucher_id"))[1]));
        }
        JSONArray redemptions = new JSONArray();
        for (int i = user.redemptions.size() - 1; i >= 0; i--) {
            redemptions.put(user.redemptions.get(i));
        }
        return new JSONObject().put("status", 0).put("settings", settings).put("redemptions", redemptions);
    }
}
