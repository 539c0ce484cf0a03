// Part of the backend stand-in (see Backend): the budget. Each user's account transactions are kept
// in memory (each bank account starts with its own short statement of this and last month); the monthly
// spending per category is computed from them, and a category change moves a transaction to another category.
package fi.op.android.lompsa.backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Spending is derived, not stored: transactions() first seeds each of the user's accounts whose
 * IBAN no kept transaction carries yet, and every budget endpoint goes through it, so whichever
 * request comes first fills the list. The seed is a Random on the IBAN's hashCode, so an IBAN
 * always yields the same amounts and shops: a salary, the rent in Rent (31) and six payments drawn
 * from SHOPS, four in the last days of this month (never before its first) and two in last month;
 * ids run tx1, tx2 from the list's size. month() sums the negated negative, non-transfer amounts
 * dated in [start, end] by parent_id, with 0 for those without a category (empty name, icon
 * tuntematon), largest first; for count=2 the months endpoint asks for this month up to 1 ms
 * before next month's start, then last month. A category change rewrites the category fields with
 * names picked by locale: sv, en, else Finnish. Unmatched budget paths give null.
 */
final class Budget {

    /** Main category of the spending not given a category (common.BudgetService.UNCATEGORIZED_ID). */
    static final int UNCATEGORIZED = 0;

    /** The categories: main category id -> {uuid, name_fi, name_sv, name_en, icon, categories (subcategories)}. */
    static final Map<Integer, JSONObject> CATEGORIES = new LinkedHashMap<>();

    static {
        try {
            main(1, "Ruoka", "Mat", "Food", sub(11, "Päivittäistavarat", "Dagligvaror", "Groceries"),
                    sub(12, "Ravintolat", "Restauranger", "Restaurants"));
            main(2, "Liikenne", "Trafik", "Transport", sub(21, "Julkinen liikenne", "Kollektivtrafik", "Public transport"),
                    sub(22, "Polttoaine", "Bränsle", "Fuel"));
            main(3, "Asuminen", "Boende", "Housing", sub(31, "Vuokra", "Hyra", "Rent"),
                    sub(32, "Sähkö", "El", "Electricity"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Budget() {
    }

    private static JSONObject sub(int id, String fi, String sv, String en) throws JSONException {
        return new JSONObject().put("uuid", id).put("name_fi", fi).put("name_sv", sv).put("name_en", en);
    }

    private static void main(int id, String fi, String sv, String en, JSONObject... subs) throws JSONException {
        JSONObject category = sub(id, fi, sv, en).put("icon", "category_" + id).put("categories", new JSONArray());
        for (JSONObject s : subs) {
            category.getJSONArray("categories").put(s);
        }
        CATEGORIES.put(id, category);
    }

    /** The subcategory with the id and its main category, or null. */
    private static JSONObject[] find(int subId) throws JSONException {
        for (JSONObject main : CATEGORIES.values()) {
            JSONArray subs = main.getJSONArray("categories");
            for (int i = 0; i < subs.length(); i++) {
                if (subs.getJSONObject(i).getInt("uuid") == subId) {
                    return new JSONObject[]{main, subs.getJSONObject(i)};
                }
            }
        }
        return null;
    }

    private static String nameKey(Backend.User user) {
        String locale = user.locale == null ? "" : user.locale;
        return locale.startsWith("sv") ? "name_sv" : locale.startsWith("en") ? "name_en" : "name_fi";
    }

    /** The transaction's category fields for the subcategory. */
    private static void categorize(JSONObject transaction, int subId, Backend.User user) throws JSONException {
        JSONObject[] found = find(subId);
        String key = nameKey(user);
        transaction.put("category", new JSONObject().put("id", subId).put("name", found[1].getString("name_fi"))
                .put("localized_name", found[1].getString(key)).put("parent_id", found[0].getInt("uuid"))
                .put("parent_name", found[0].getString("name_fi")).put("parent_localized_name", found[0].getString(key)));
        transaction.put("category_name", found[0].getString(key));
    }

    /** Epoch ms of the start of the month, months back from now. */
    private static long monthStart(int monthsBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, -monthsBack);
        return calendar.getTimeInMillis();
    }

    private static JSONObject transaction(Backend.User user, String account, long date, long amount, String party,
            Integer subId) throws JSONException {
        String id = "tx" + (user.transactions.size() + 1);
        JSONObject t = new JSONObject().put("id", id).put("account_id", account).put("amount", amount).put("date", date)
                .put("transfer", false).put("note", amount < 0 ? "card payment" : "")
                .put("archive_id", "2026" + id.replaceAll("\\D", "") + "0001")
                .put(amount < 0 ? "receiver_name" : "sender_name", party);
        if (subId != null) {
            categorize(t, subId, user);
        }
        user.transactions.add(t);
        return t;
    }

    /** Where the statements' card payments are made, by subcategory (null: no category). */
    private static final Object[][] SHOPS = {{11, "K-Market"}, {11, "Lidl"}, {12, "Ravintola Kuu"}, {21, "HSL"},
            {22, "Neste"}, {32, "Helen"}, {null, "Kioski"}};

    /**
     * The user's transactions: each bank account's own statement of this and last month, as the bank
     * tells it when it is first asked for (the salary and the rent paid, and card payments, drawn from
     * the account number), each with the account's IBAN (account_id).
     */
    static List<JSONObject> transactions(Backend.User user) throws JSONException {
        for (JSONObject account : user.bankAccounts) {
            String iban = account.optString("iban");
            boolean told = false;
            for (JSONObject t : user.transactions) {
                told |= iban.equals(t.optString("account_id"));
            }
            if (told || iban.length() == 0) {
                continue;
            }
            // This month's on the last days (not before the month began), last month's early in it.
            Random bank = new Random(iban.hashCode());
            long hour = 60L * 60 * 1000;
            long now = System.currentTimeMillis();
            long last = monthStart(1);
            transaction(user, iban, Math.max(monthStart(0), now - 120 * hour), (2000 + bank.nextInt(1500)) * 100L,
                    "Työnantaja Oy", null);
            transaction(user, iban, last + 30 * hour, -(500 + bank.nextInt(500)) * 100L, "Vuokranantaja", 31);
            for (int i = 0; i < 6; i++) {
                Object[] shop = SHOPS[bank.nextInt(SHOPS.length)];
                transaction(user, iban, i < 4 ? Math.max(monthStart(0), now - 24 * (i + 1) * hour) : last + (40 + 10 * i) * hour,
                        -(100 + bank.nextInt(9900)), (String) shop[1], (Integer) shop[0]);
            }
        }
        return user.transactions;
    }

    /** The main category a transaction counts in. */
    private static int mainCategory(JSONObject transaction) {
        JSONObject category = transaction.optJSONObject("category");
        return category == null ? UNCATEGORIZED : category.optInt("parent_id", UNCATEGORIZED);
    }

    /** A month's spending per main category: payments (not transfers) between start and end. */
    static JSONObject month(Backend.User user, long start, long end) throws JSONException {
        Map<Integer, long[]> sums = new LinkedHashMap<>();
        for (JSONObject t : transactions(user)) {
            long date = t.getLong("date");
            if (date < start || date > end || t.getLong("amount") >= 0 || t.optBoolean("transfer")) {
                continue;
            }
            long[] sum = sums.get(mainCategory(t));
            if (sum == null) {
                sums.put(mainCategory(t), sum = new long[2]);
            }
            sum[0] -= t.getLong("amount");
            sum[1]++;
        }
        List<JSONObject> categories = new ArrayList<>();
        for (Map.Entry<Integer, long[]> entry : sums.entrySet()) {
            JSONObject main = CATEGORIES.get(entry.getKey());
            categories.add(new JSONObject().put("category_id", entry.getKey())
                    .put("name", main == null ? "" : main.getString(nameKey(user)))
                    .put("icon", main == null ? "tuntematon" : main.getString("icon"))
                    .put("amount", entry.getValue()[0]).put("transaction_count", entry.getValue()[1]));
        }
        categories.sort((a, b) -> Long.compare(b.optLong("amount"), a.optLong("amount")));
        return new JSONObject().put("summary", new JSONObject().put("start_date", start).put("end_date", end)
                .put("categories", new JSONArray(categories)));
    }

    /** The answer to a budget request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if (!path.startsWith("/budget/v1/")) {
            return null;
        }
        Backend.User user = backend.users.get(Backend.name(request));
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        List<String> segments = request.getRequestUrl().pathSegments();
        if ("GET".equals(method) && path.equals("/budget/v1/months")) {
            String count = request.getRequestUrl().queryParameter("count");
            JSONArray months = new JSONArray();
            for (int i = 0; i < (count == null ? 1 : Integer.parseInt(count)); i++) {
                months.put(month(user, monthStart(i), monthStart(i - 1) - 1));
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("months", months));
        }
        if ("GET".equals(method) && path.equals("/budget/v1/categories")) {
            return Backend.reply(200, new JSONObject().put("status", 0)
                    .put("categories", new JSONArray(CATEGORIES.values())));
        }
        if ("GET".equals(method) && segments.size() == 5 && path.startsWith("/budget/v1/categories/")
                && "transactions".equals(segments.get(4))) {
            int category = Integer.parseInt(segments.get(3));
            long start = Long.parseLong(request.getRequestUrl().queryParameter("start_date"));
            long end = Long.parseLong(request.getRequestUrl().queryParameter("end_date"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject t : transactions(user)) {
                long date = t.getLong("date");
                if (mainCategory(t) == category && date >= start && date <= end && t.getLong("amount") < 0) {
                    found.add(t);
                }
            }
            found.sort((a, b) -> Long.compare(b.optLong("date"), a.optLong("date")));
            return Backend.reply(200, new JSONObject().put("status", 0).put("transactions", new JSONArray(found)));
        }
        if ("GET".equals(method) && segments.size() == 4 && path.startsWith("/budget/v1/transactions/")) {
            for (JSONObject t : transactions(user)) {
                if (t.getString("id").equals(segments.get(3))) {
                    return Backend.reply(200, new JSONObject().put("status", 0).put("transactions", new JSONArray().put(t)));
                }
            }
            return Backend.reply(404, Backend.error(404, "No such transaction"));
        }
        if ("POST".equals(method) && path.equals("/budget/v1/transactions/category")) {
            JSONObject sent = new JSONObject(body);
            JSONObject transaction = null;
            for (JSONObject t : transactions(user)) {
                if (t.getString("id").equals(sent.optString("transaction_id"))) {
                    transaction = t;
                }
            }
            if (transaction == null) {
                return Backend.reply(404, Backend.error(404, "No such transaction"));
            }
            int subId;
            try {
                subId = Integer.parseInt(sent.optString("category_id"));
            } catch (NumberFormatException e) {
                subId = -1;
            }
            if (find(subId) == null) {
                return Backend.reply(400, Backend.error(400, "No such category"));
            }
            categorize(transaction, subId, user);
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        return null;
    }
}
