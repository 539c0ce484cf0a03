// Part of the backend stand-in (see Backend): the terms still to accept after login, the end of
// onboarding with the banks to identify with, and a bank's identification page. Identifying (the
// user's first and last names given on the bank's form) gives the user a bank account and the name
// the profile shows; a user with bank accounts needs no identification.
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Identification {

    private static final String PENDING_TERMS = "/pending_terms";
    private static final String BANKS = "/identification/v1/banks/";

    private Identification() {
    }

    /** The answer to one of these requests, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if ("GET".equals(method) && path.startsWith("/consents/v1/persons/") && path.endsWith(PENDING_TERMS)) {
            String person = path.substring("/consents/v1/persons/".length(), path.length() - PENDING_TERMS.length());
            JSONObject claims = claims(request);
            if (claims == null) {
                return Backend.reply(401, Backend.error(401, "Not signed in"));
            }
            if (!person.equals(claims.optString("cognito:username", null))) {
                return Backend.reply(403, Backend.error(403, "Not this person's terms"));
            }
            Backend.User user = backend.users.get(person);
            if (user == null) {
                return Backend.reply(404, Backend.error(404, "Device not registered"));
            }
            // Mandatory terms not accepted at their current version.
            JSONArray pending = new JSONArray();
            for (Backend.Terms t : backend.terms) {
                if (!t.mandatory || t.version.equals(user.consents.get(t.id))) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("consent_id", t.id);
                item.put("version", t.version);
                item.put("type", t.type);
                item.put("mandatory", true);
                item.put("title", t.title);
                item.put("subtitle", t.subtitle);
                item.put("label", t.label);
                item.put("link", new JSONObject().put("path", "consents/v1/documents/" + t.id));
                String accepted = user.consents.get(t.id);
                item.put("selected_value", accepted != null ? accepted : JSONObject.NULL);
                pending.put(item);
            }
            return Backend.reply(200, new JSONObject().put("status", 0).put("terms", pending));
        }
        if ("POST".equals(method) && path.equals("/users/v1/onboarding/finish")) {
            Backend.User user = user(backend, request);
            if (user == null) {
                return Backend.reply(401, Backend.error(401, "Not signed in"));
            }
            JSONArray banks = new JSONArray();
            if (user.bankAccounts.isEmpty()) {
                banks.put(new JSONObject().put("name", "Demo Bank").put("url", backend.url() + BANKS.substring(1) + "demo"));
            }
            JSONObject answer = new JSONObject().put("status", 0);
            answer.put("isb_consent", "Demo Bank tells Pivo your name and identity code.");
            answer.put("privacy_notice_text", "Read how Pivo handles your data.");
            answer.put("privacy_notice_link", backend.url() + "consents/v1/documents/privacy_notice");
            answer.put("authentication_providers", banks);
            return Backend.reply(200, answer);
        }
        if ("GET".equals(method) && path.startsWith(BANKS)) {
            JSONObject claims = claims(request);
            String name = claims == null ? null : claims.optString("cognito:username", null);
            Backend.User user = name == null ? null : backend.users.get(name);
            if (user == null) {
                return page("<p>Identification failed: not signed in.</p>"
                        + "<p><a href=\"pivo://api/v1/tupas_fail\">Back to Pivo</a></p>", "pivo://api/v1/tupas_fail");
            }
            // The bank's sign-in: the user gives the first and last names the bank knows them by, which
            // the bank tells (the profile's name); until then the form is shown.
            String[] names = value(request.getRequestUrl().queryParameter("name")).trim().split("\\s+");
            if (names.length < 2) {
                String action = backend.url() + path.substring(1);
                return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody("<html><body><h1>Demo Bank</h1><form method=\"get\" action=\"" + action + "\">"
                                + "<p><label>First and last name <input name=\"name\" autocomplete=\"name\"></label></p>"
                                + "<p><button type=\"submit\">Identify</button></p></form>"
                                + "<p><a href=\"pivo://api/v1/tupas_cancel\">Cancel</a></p></body></html>");
            }
            JSONArray given = new JSONArray();
            for (int i = 0; i < names.length - 1; i++) {
                given.put(names[i]);
            }
            user.profile.put("name", new JSONObject().put("full_name", String.join(" ", names))
                    .put("given_names", given).put("family_name", names[names.length - 1]));
            // The bank tells the user's current account, numbered after the user.
            if (user.bankAccounts.isEmpty()) {
                String bban = String.format("%014d", Math.abs((long) name.hashCode()) % 100000000000000L);
                user.bankAccounts.add(new JSONObject().put("iban", iban(bban)).put("name", "Current account"));
            }
            return page("<p>You are identified.</p><p><a href=\"pivo://api/v1/tupas_ok\">Back to Pivo</a></p>",
                    "pivo://api/v1/tupas_ok");
        }
        return null;
    }

    private static String value(String parameter) {
        return parameter == null ? "" : parameter;
    }

    // A Finnish IBAN for the 14-digit account number: "FI", the mod-97 check digits, the number.
    static String iban(String bban) {
        String digits = bban + "151800"; // F = 15, I = 18, check digits 00
        int check = 98 - new BigInteger(digits).mod(BigInteger.valueOf(97)).intValue();
        return "FI" + String.format("%02d", check) + bban;
    }

    // The signed-in user: the id token as "Bearer <token>" or, as the web view sends it, bare.
    private static Backend.User user(Backend backend, RecordedRequest request) {
        JSONObject claims = claims(request);
        return claims == null ? null : backend.users.get(claims.optString("cognito:username", null));
    }

    private static JSONObject claims(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            header = header.substring(7);
        }
        return Backend.claims(header);
    }

    // An HTML page that goes on to the given app link at once.
    private static MockResponse page(String content, String next) {
        String html = "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + next + "\"></head><body>"
                + content + "</body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(html);
    }
}
