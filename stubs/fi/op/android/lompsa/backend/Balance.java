// Part of the backend stand-in (see Backend): the balance history of an account or a card, drawn by the
// balance graph (SaldoGraphPage). The days run from Monday three weeks back to Sunday of next week. The
// balance now is the account's (by IBAN), or for a card the amount the app sent with it; each day's
// closing balance is that less the account's own transactions (Budget's, by account_id) booked after the
// day and by now (a card has none there).
// A day lists its booked transactions, and those dated later than now as upcoming.
package fi.op.android.lompsa.backend;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Balance {

    static final int WEEKS = 5;

    private Balance() {
    }

    /** The answer to a balance history request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path)
            throws JSONException {
        if (!"GET".equals(method) || !path.equals("/balance/v1/history")) {
            return null;
        }
        Backend.User user = backend.users.get(Backend.name(request));
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        String id = request.getRequestUrl().queryParameter("id");
        String sent = request.getRequestUrl().queryParameter("balance");
        Long balanceNow = null;
        for (JSONObject account : user.bankAccounts) {
            if (account.optString("iban").equals(id)) {
                balanceNow = account.optLong("balance", 0);
            }
        }
        try {
            if (balanceNow == null && id != null && sent != null) {
                balanceNow = Long.parseLong(sent);
            }
        } catch (NumberFormatException e) {
            return Backend.reply(400, Backend.error(400, "Invalid balance"));
        }
        if (balanceNow == null) {
            return Backend.reply(404, Backend.error(404, "No such account"));
        }
        long now = System.currentTimeMillis();
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        day.add(Calendar.WEEK_OF_YEAR, -(WEEKS - 2));
        List<JSONObject> statement = Budget.transactions(user);
        JSONArray days = new JSONArray();
        int todayIndex = -1;
        for (int i = 0; i < WEEKS * 7; i++) {
            long start = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            long end = day.getTimeInMillis();
            long balance = balanceNow;
            JSONArray booked = new JSONArray();
            JSONArray upcoming = new JSONArray();
            for (JSONObject t : statement) {
                if (!t.optString("account_id").equals(id)) {
                    continue;
                }
                long date = t.getLong("date");
                if (date >= end && date <= now) {
                    balance -= t.getLong("amount");
                }
                if (date >= start && date < end) {
                    (date <= now ? booked : upcoming).put(t);
                }
            }
            if (now >= start && now < end) {
                todayIndex = i;
            }
            days.put(new JSONObject().put("date", start).put("balance", balance)
                    .put("transactions", booked).put("upcoming", upcoming));
        }
        return Backend.reply(200, new JSONObject().put("status", 0).put("account_id", id)
                .put("weeks", WEEKS).put("today_index", todayIndex).put("days", days));
    }
}
