// Part of the backend stand-in (see Backend): the onboarding steps after identification, computed
// from what was sent and kept in the user's record — the card adding web page (options, form,
// add), choosing the account for p2p payments among the user's bank accounts, and adding one by
// IBAN.
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.Calendar;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Onboarding {

    private Onboarding() {
    }

    /** The answer to an onboarding request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if ("GET".equals(method) && path.equals("/cards/v1/options")) {
            Backend.User user = user(backend, request);
            if (user == null) {
                return Backend.reply(401, Backend.error(401, "Not signed in"));
            }
            String returnUri = request.getRequestUrl().queryParameter("return_uri");
            String url = backend.url() + "cards/v1/form";
            if (returnUri != null && returnUri.length() != 0) {
                url += "?return_uri=" + encode(returnUri);
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("method", "GET").put("url", url)
                    .put("body", new JSONArray()));
        }
        if ("GET".equals(method) && path.equals("/cards/v1/form")) {
            return form(backend, request.getRequestUrl().queryParameter("return_uri"));
        }
        if ("GET".equals(method) && path.equals("/cards/v1/add")) {
            return addCard(backend, request);
        }
        // PUT p2p/v1/accounts (the receiving account changed to a typed IBAN) is checked and kept as an added one.
        if (("POST".equals(method) || "PUT".equals(method)) && (path.equals("/p2p/v1/accounts") || path.equals("/p2p/v1/accounts/select"))) {
            Backend.User user = user(backend, request);
            if (user == null) {
                return Backend.reply(401, Backend.error(401, "Not signed in"));
            }
            String iban = new JSONObject(body).optString("iban", "").replace(" ", "").toUpperCase();
            JSONObject account = find(user, iban);
            if (path.equals("/p2p/v1/accounts/select")) {
                if (account == null) {
                    return Backend.reply(404, error(404, "Not one of your accounts", "Account not found",
                            "Choose one of the accounts listed."));
                }
            } else if (!validIban(iban)) {
                return Backend.reply(400, error(400, "Invalid IBAN: " + iban, "Check the account number",
                        "The account number is not a valid Finnish IBAN."));
            } else if (account == null) {
                account = new JSONObject().put("iban", iban).put("name", "Account " + iban.substring(iban.length() - 4));
                user.bankAccounts.add(account);
            }
            user.p2pAccount = new JSONObject().put("iban", iban);
            return Backend.reply(200, new JSONObject().put("status", 0));
        }
        return null;
    }

    // The web page the app's card adding page shows: card number, expiry and cardholder name; it is
    // sent as a GET, so the app adds the user's id token to it.
    private static MockResponse form(Backend backend, String returnUri) {
        String action = backend.url() + "cards/v1/add";
        String hidden = returnUri == null ? ""
                : "<input type=\"hidden\" name=\"return_uri\" value=\"" + escape(returnUri) + "\">";
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Add a card</title></head><body>"
                + "<form method=\"get\" action=\"" + escape(action) + "\">"
                + "<p><label>Card number <input name=\"number\" inputmode=\"numeric\" autocomplete=\"cc-number\"></label></p>"
                + "<p><label>Valid thru (MM/YY) <input name=\"expiry\" autocomplete=\"cc-exp\"></label></p>"
                + "<p><label>Name on card <input name=\"name\" autocomplete=\"cc-name\"></label></p>"
                + hidden
                + "<p><button type=\"submit\">Add card</button></p></form>"
                + "<p><a href=\"pivo://api/v1/tupas_card_cancel\">Cancel</a></p></body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(html);
    }

    // Checks the card (Luhn, expiry in the future) and adds it to the user's cards; the answer
    // redirects the web view to the app's result link.
    private static MockResponse addCard(Backend backend, RecordedRequest request) throws JSONException {
        HttpUrl url = request.getRequestUrl();
        String returnUri = url.queryParameter("return_uri");
        Backend.User user = user(backend, request);
        if (user == null) {
            return redirect("pivo://api/v1/tupas_card_fail");
        }
        String number = value(url.queryParameter("number")).replaceAll("[\\s-]", "");
        String name = value(url.queryParameter("name")).trim();
        long expiry = expiry(value(url.queryParameter("expiry")).trim());
        if (!number.matches("[0-9]{12,19}") || !luhn(number) || expiry <= System.currentTimeMillis()) {
            return redirect("pivo://api/v1/tupas_card_invalid");
        }
        String masked = "**** **** **** " + number.substring(number.length() - 4);
        for (JSONObject card : user.cards) {
            if (masked.equals(card.optString("number")) && card.optLong("expiry_date") == expiry) {
                return redirect("pivo://api/v1/tupas_card_duplicate");
            }
        }
        JSONObject card = new JSONObject();
        card.put("name", name.length() != 0 ? name : "Card");
        card.put("number", masked);
        card.put("expiry_date", expiry);
        card.put("status", 0);
        user.cards.add(card);
        String done = "pivo://api/v1/tupas_card_ok";
        if (returnUri != null && returnUri.length() != 0) {
            done += "?return_uri=" + encode(returnUri);
        }
        return redirect(done);
    }

    // The user of the request's id token: "Bearer <token>" or, as the web view sends it, the token.
    private static Backend.User user(Backend backend, RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            header = header.substring(7);
        }
        JSONObject claims = Backend.claims(header);
        return claims == null ? null : backend.users.get(claims.optString("cognito:username", null));
    }

    private static JSONObject find(Backend.User user, String iban) {
        for (JSONObject account : user.bankAccounts) {
            if (iban.equals(account.optString("iban"))) {
                return account;
            }
        }
        return null;
    }

    // "FI", two check digits and 14 digits whose IBAN mod-97 check gives 1.
    static boolean validIban(String iban) {
        if (!iban.matches("FI[0-9]{16}")) {
            return false;
        }
        String moved = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < moved.length(); i++) {
            digits.append(Character.getNumericValue(moved.charAt(i)));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    // "MM/YY" -> the end of that month (epoch ms), or 0 when the text is no such date.
    private static long expiry(String text) {
        if (!text.matches("(0[1-9]|1[0-2])/[0-9]{2}")) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2000 + Integer.parseInt(text.substring(3)), Integer.parseInt(text.substring(0, 2)), 1);
        return calendar.getTimeInMillis() - 1;
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static MockResponse redirect(String location) {
        return new MockResponse().setResponseCode(302).setHeader("Location", location);
    }

    // An error with the texts the app shows (the body's "error" object).
    private static JSONObject error(int status, String message, String title, String text) throws JSONException {
        return Backend.error(status, message).put("error", new JSONObject().put("localized_title", title)
                .put("localized_description", text).put("debug_description", message));
    }
}
