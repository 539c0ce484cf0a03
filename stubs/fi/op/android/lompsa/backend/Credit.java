// Part of the backend stand-in (see Backend): the limiitti (credit limit). The user's feature
// setting "limiitti", the limit data with the offer an application is made on, applications
// (an email address is required; one limit per user) and the limit's transactions. A granted
// limit is listed among the payment options (Settings) as a "credit" (credit_status code 1) and the main
// view is told so by a payment_options notification; until then PaymentSettings lists the offer to apply
// (add_new, status 4), also in the main view.
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Credit {

    /** The limit offered (cents), its fee per month (cents), and the credit service's contacts. */
    static final long OFFER = 200000;
    static final long ACCOUNT_FEE = 250;
    static final String PHONE = "0100 0500";
    static final String EMAIL = "limiitti@pivo.fi";

    private Credit() {
    }

    /**
     * The "credit" payment option of a user with a limit granted (credit status and application status 1),
     * shown in the main view. Its balance status: code 1 while no payment is late (2 once the due date has
     * passed with the limit in use), flag 2 when more than nine tenths of the limit is used.
     */
    static JSONObject describe(Backend.User user) throws JSONException {
        long balance = user.credit.getLong("balance");
        long limit = user.credit.getLong("limit");
        long due = user.credit.getLong("due_date");
        boolean late = balance < 0 && System.currentTimeMillis() >= due;
        JSONObject details = new JSONObject().put("credit_name", "Pivo limiitti").put("credit_id", "limiitti")
                .put("balance", balance).put("credit_limit", limit).put("due_date", due)
                // Flag 2: more than the limit used.
                .put("credit_status", new JSONObject().put("code", 1).put("flags", -balance > limit ? 2 : 0))
                .put("application_status", new JSONObject().put("code", 1))
                .put("balance_status", new JSONObject().put("code", late ? 2 : 1)
                        .put("flags", -balance * 10 > limit * 9 ? 2 : 0));
        return new JSONObject().put("type", "credit").put("views", new JSONArray().put("main")).put("details", details);
    }

    /** The answer to a credit request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        boolean known = ("GET".equals(method) && (path.equals("/credit/v1/settings") || path.equals("/credit/v1/limiitti")
                || path.equals("/accounts/v1/limiitti/transactions"))) || ("POST".equals(method) && path.equals("/credit/v1/applications"));
        if (!known) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        JSONObject ok = new JSONObject().put("status", 0);
        if (path.equals("/credit/v1/settings")) {
            JSONObject limiitti = new JSONObject().put("key", "limiitti").put("enabled", true)
                    .put("value", String.valueOf(OFFER / 100));
            return Backend.reply(200, ok.put("settings", new JSONArray().put(limiitti)));
        }
        if (path.equals("/credit/v1/limiitti")) {
            return Backend.reply(200, limiitti(user, ok));
        }
        if (path.equals("/accounts/v1/limiitti/transactions")) {
            return Backend.reply(200, ok.put("transactions", new JSONArray(user.creditTransactions)));
        }
        // POST credit/v1/applications {email}
        String email = new JSONObject(body).optString("email", "").trim();
        if (email.length() == 0 || email.indexOf('@') < 1) {
            return Backend.reply(400, Backend.error(1102, "email is required"));
        }
        if (user.credit != null) {
            return Backend.reply(409, Backend.error(1103, "A limit has already been granted"));
        }
        long now = System.currentTimeMillis();
        user.credit = new JSONObject().put("limit", OFFER).put("balance", -ACCOUNT_FEE).put("due_date", dueDate(now))
                .put("email", email);
        // The first month's account fee is charged when the limit is opened.
        user.creditTransactions.add(new JSONObject().put("id", "limiitti-1").put("date", now).put("amount", -ACCOUNT_FEE)
                .put("note", "Account fee"));
        // The main view tells the user that the new payment option is ready (a payment_options notice).
        JSONObject text = new JSONObject();
        for (String language : new String[]{"fi", "sv", "en"}) {
            text.put(language, "Your Pivo limiitti of " + OFFER / 100 + " \u20ac is ready to use.");
        }
        user.notifications.add(new JSONObject().put("id", "limiitti-granted").put("key", "limiitti-granted")
                .put("type", "payment_options").put("title", new JSONObject().put("fi", "Pivo limiitti")
                        .put("sv", "Pivo limiitti").put("en", "Pivo limiitti")).put("text", text)
                .put("payload", new JSONObject().put("payment_option_id", "limiitti")).put("timestamp", now).put("read", false));
        return Backend.reply(200, ok);
    }

    // The limit data: the limit granted (0 = none), the email it was applied with (else the
    // profile's), the offer and the user data of the onboarding and result texts.
    private static JSONObject limiitti(Backend.User user, JSONObject answer) throws JSONException {
        long limit = user.credit == null ? 0 : user.credit.getLong("limit");
        String email = user.credit != null ? user.credit.getString("email") : user.profile.optString("email", null);
        JSONObject contact = new JSONObject();
        if (email != null) {
            contact.put("email", email);
        }
        JSONObject offer = new JSONObject().put("credit_limit", OFFER).put("repayment_percent", 3)
                .put("minimum_repayment", 2000).put("interest_rate", 9.9).put("account_fee", ACCOUNT_FEE)
                .put("annual_interest_rate", 12.9).put("dial_text_value", "5,00 €")
                .put("opt_in_url", "https://pivo.fi/limiitti/markkinointi").put("terms_url", "https://pivo.fi/limiitti/ehdot")
                .put("second_terms_url", "https://pivo.fi/limiitti/secci").put("info_url", "https://pivo.fi/limiitti");
        long due = user.credit == null ? dueDate(System.currentTimeMillis()) : user.credit.getLong("due_date");
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(due);
        JSONObject userData = new JSONObject().put("payment_date", day.get(Calendar.DAY_OF_MONTH) + "." + (day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.YEAR))
                .put("phone_number", PHONE).put("email", EMAIL).put("limit_cents", OFFER).put("limit_euros", OFFER / 100);
        return answer.put("limit", new JSONObject().put("amount", limit)).put("contact_info", contact).put("offer", offer)
                .put("user_data", userData);
    }

    // Payments of the limit are due on the first day of the next month.
    private static long dueDate(long now) {
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(now);
        due.add(Calendar.MONTH, 1);
        due.set(Calendar.DAY_OF_MONTH, 1);
        return due.getTimeInMillis();
    }
}
