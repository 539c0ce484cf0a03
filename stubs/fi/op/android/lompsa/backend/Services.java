// Part of the backend stand-in (see Backend): what a partner service's React app needs. GET
// partner/v3/services/{id}/bundle is the app's code (a zip of its bundle_file_name; the service list gives its address as
// android_code_location_url). POST partner/v3/services/{id}/payments with the app's payment request {amount (cents),
// message} makes a payment to the service's owner (no amount -> 400 status 38) and answers it with the user's accounts
// to pay from; POST payments/v1/payments/{that id} pays it once (again -> 400 status 39). GET
// payments/v1/payment_buttons/{that id} (a payment button's link) answers the payment and the accounts again.
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Services {

    private Services() {
    }

    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        String[] parts = path.split("/");
        boolean bundle = "GET".equals(method) && path.startsWith("/partner/v3/services/") && path.endsWith("/bundle");
        boolean create = "POST".equals(method) && path.startsWith("/partner/v3/services/") && path.endsWith("/payments");
        boolean pay = "POST".equals(method) && path.startsWith("/payments/v1/payments/service-") && parts.length == 5;
        if (bundle) {
            JSONObject service = find(backend, parts[4]);
            if (service == null) {
                return Backend.reply(404, Backend.error(404, "No such service: " + parts[4]));
            }
            return new MockResponse().setResponseCode(200).setBody(new Buffer().write(zip(service.getString("bundle_file_name"))));
        }
        boolean button = "GET".equals(method) && path.startsWith("/payments/v1/payment_buttons/") && parts.length == 5;
        if (!create && !pay && !button) {
            return null;
        }
        String name = Backend.name(request);
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        if (button) {
            JSONObject payment = user.payments.get(parts[4]);
            if (payment == null) {
                return Backend.reply(404, Backend.error(404, "No payment " + parts[4]));
            }
            return options(user, new JSONObject(payment.toString()).put("payment_id", parts[4]));
        }
        if (pay) {
            JSONObject payment = user.payments.get(parts[4]);
            if (payment == null) {
                return Backend.reply(404, Backend.error(404, "No payment " + parts[4]));
            }
            if (payment.optInt("state") == 10) {
                return Backend.reply(400, Backend.error(39, "Already paid"));
            }
            payment.put("state", 10);
            return Backend.reply(200, new JSONObject(payment.toString()).put("status", 0));
        }
        JSONObject service = find(backend, parts[4]);
        JSONObject sent = new JSONObject(body);
        long amount = sent.optLong("amount", 0);
        if (service == null || amount <= 0) {
            return Backend.reply(400, Backend.error(38, service == null ? "No such service" : "No amount"));
        }
        String id = "service-" + (user.payments.size() + 1);
        JSONObject payload = new JSONObject().put("payment_id", id).put("amount", amount).put("state", 1)
                .put("message", sent.optString("message", "")).put("recipient",
                        new JSONObject().put("name", service.getJSONObject("owner").getString("name")).put("is_business", true)
                                .put("service_id", parts[4]));
        user.payments.put(id, new JSONObject(payload.toString()).put("id", id));
        return options(user, payload);
    }

    /** A payment with the user's accounts to pay it from. */
    private static MockResponse options(Backend.User user, JSONObject payload) throws JSONException {
        JSONArray accounts = new JSONArray();
        for (JSONObject account : user.bankAccounts) {
            accounts.put(new JSONObject().put("type", 2).put("source_id", account.optString("iban"))
                    .put("name", account.optString("name")).put("balance", Accounts.balance(user, account)));
        }
        return Backend.reply(200, new JSONObject().put("status", 0).put("payload", payload).put("accounts", accounts)
                .put("options", new JSONArray().put(new JSONObject().put("enabled", true))));
    }

    private static JSONObject find(Backend backend, String id) throws JSONException {
        for (JSONObject service : backend.services) {
            if (service.getString("id").equals(id)) {
                return service;
            }
        }
        return null;
    }

    private static byte[] zip(String file) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(file));
            zip.write("// The service's React app; the JS engine can't run here.\n".getBytes());
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
