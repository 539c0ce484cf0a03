// Stand-in for the app's own backend, which can't be had here: a small server on this machine
// (okhttp's MockWebServer) that keeps its data in memory and answers the requests of the app's
// API client (core.ApiClient), each answer computed from what was sent. Users are known by the
// id token that the stand-in Cognito pool issues (an unsigned JWT).
// Use: Backend backend = new Backend(); backend.start(); AppConfig.apiBaseUrl = backend.url();
package fi.op.android.lompsa.backend;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend {

    /** A registered user: the devices' locale, the accounts and the push channels. */
    static final class User {
        String locale;
        final List<JSONObject> accounts = new ArrayList<>();
        final List<String> channels = new ArrayList<>();
    }

    private final MockWebServer server = new MockWebServer();
    final Map<String, User> users = new HashMap<>();
    final List<JSONObject> attributions = new ArrayList<>();

    public Backend() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (JSONException e) {
                    return reply(400, error(400, "Malformed JSON: " + e.getMessage()));
                }
            }
        });
    }

    public void start() throws IOException {
        server.start();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    synchronized MockResponse answer(RecordedRequest request) throws JSONException {
        String path = request.getPath();
        if (path == null) {
            path = "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String method = request.getMethod();
        String body = request.getBody().readUtf8();
        if ("POST".equals(method) && path.equals("/attribution/v1/installs")) {
            JSONObject sent = new JSONObject(body);
            JSONObject record = new JSONObject();
            record.put("media_source", sent.optString("media_source", "Organic"));
            record.put("campaign", sent.optString("campaign", ""));
            record.put("first_install", sent.optBoolean("first_install"));
            attributions.add(record);
            return reply(200, ok());
        }
        if ("POST".equals(method) && path.equals("/users/v1/devices")) {
            JSONObject sent = new JSONObject(body);
            String token = sent.optString("id_token", null);
            JSONObject claims = claims(token);
            if (claims == null) {
                return reply(401, error(401, "Invalid id token"));
            }
            String name = claims.optString("cognito:username", null);
            User user = users.get(name);
            if (user == null) {
                user = new User();
                // A new user has a primary account that is set up once the terms are accepted.
                JSONObject primary = new JSONObject();
                primary.put("is_primary", true);
                primary.put("account_id", JSONObject.NULL);
                primary.put("tags", new JSONArray());
                user.accounts.add(primary);
                users.put(name, user);
            }
            user.locale = sent.optString("locale", user.locale);
            JSONObject answer = ok();
            answer.put("accounts", new JSONArray(user.accounts));
            return reply(200, answer);
        }
        if ("POST".equals(method) && path.equals("/messaging/v1/channels")) {
            JSONObject claims = claims(bearer(request.getHeader("Authorization")));
            if (claims == null) {
                return reply(401, error(401, "Not signed in"));
            }
            JSONObject sent = new JSONObject(body);
            String channel = sent.optString("channel_id", "");
            if (channel.length() == 0) {
                return reply(400, error(400, "channel_id is required"));
            }
            User user = users.get(claims.optString("cognito:username", null));
            if (user == null) {
                return reply(404, error(404, "Device not registered"));
            }
            if (!user.channels.contains(channel)) {
                user.channels.add(channel);
            }
            return reply(200, ok());
        }
        return reply(404, error(404, "No such endpoint: " + method + " " + path));
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    // The claims of an id token with an unexpired "exp", or null.
    static JSONObject claims(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            if (!"id".equals(claims.optString("token_use")) || claims.optLong("exp") * 1000 < System.currentTimeMillis()) {
                return null;
            }
            return claims;
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 0);
    }

    private static JSONObject error(int status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message).put("description", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse reply(int code, JSONObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
