// Part of the backend stand-in (see Backend): payment groups. Groups live in memory with their
// members (users by phone number, the signed-in user's name) and expenses; each expense's shares
// and what is still to pay are computed from what the app sent, and answers are given from the
// asking user's side (owner = the user paid the expense). A group's invite link joins another user (join).
package fi.op.android.lompsa.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers requests under /groups/v1/groups from an in-memory map of groups, with the caller
 * identified by the name Backend.name reads from the request, and gives null for a path or method
 * it does not handle. All routing runs while holding the map's lock, and one counter numbers new
 * groups, expenses and invite links alike. A caller who is not a member gets 404 for a group,
 * except on the join request, which checks the group's active invite link id instead. Expense
 * shares are computed when an expense is saved; the payer's share and settled shares have nothing
 * left to pay.
 */
final class Groups {

    /**
     * A join link's request (POST groups/v1/groups/{id}/join {token}): with the group's active
     * invite link's id as token the user becomes a member; the answer redirects to the group's open
     * link. Another token is refused (400 status 40).
     */
    private static MockResponse join(Group group, String user, String token) throws JSONException {
        if (group.inviteLink == null || !group.inviteLink.optBoolean("active") || !group.inviteLink.getString("id").equals(token)) {
            return Backend.reply(400, Backend.error(40, "This invite link is no longer valid"));
        }
        if (!group.members.contains(user)) {
            group.members.add(user);
        }
        return new MockResponse().setResponseCode(302)
                .setHeader("Location", "pivo://api/v1/payment_groups/open?groupId=" + group.id);
    }

    /** A group: name, color, icon, owner, member phone numbers (owner first), invite link, expenses. */
    static final class Group {
        String id;
        String name;
        String color;
        String icon;
        String owner;
        final List<String> members = new ArrayList<>();
        JSONObject inviteLink;
        final Map<String, Expense> expenses = new LinkedHashMap<>();
    }

    /** An expense: who paid, name, amount (cents) and each member's share {amount, to_pay}. */
    static final class Expense {
        String id;
        String payer;
        String name;
        long amount;
        String imageUrl;
        String thumbnailUrl;
        long timestamp;
        final Map<String, long[]> shares = new LinkedHashMap<>();
    }

    private final Map<String, Group> GROUPS = new LinkedHashMap<>();
    private int nextId = 1;

    /** The answer to a groups request, or null when the request is not one. */
    MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        if (!path.startsWith("/groups/v1/groups")) {
            return null;
        }
        String user = Backend.name(request);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        String[] parts = path.substring("/groups/v1/groups".length()).split("/");
        synchronized (GROUPS) {
            if (parts.length <= 1) {
                if ("GET".equals(method)) {
                    JSONArray list = new JSONArray();
                    for (Group group : GROUPS.values()) {
                        if (group.members.contains(user)) {
                            list.put(describe(backend, group, user));
                        }
                    }
                    return reply(ok().put("payment_groups", list));
                }
                if ("POST".equals(method)) {
                    JSONObject sent = new JSONObject(body);
                    Group group = new Group();
                    group.owner = user;
                    group.members.add(user);
                    MockResponse refused = edit(group, sent);
                    if (refused != null) {
                        return refused;
                    }
                    group.id = "g" + nextId++;
                    GROUPS.put(group.id, group);
                    return reply(ok().put("payment_group", describe(backend, group, user)));
                }
                return null;
            }
            Group group = GROUPS.get(parts[1]);
            if (group != null && parts.length == 3 && parts[2].equals("join") && "POST".equals(method)) {
                return join(group, user, new JSONObject(body).optString("token"));
            }
            if (group == null || !group.members.contains(user)) {
                return Backend.reply(404, Backend.error(404, "No such group"));
            }
            String part = parts.length > 2 ? parts[2] : "";
            if (part.isEmpty()) {
                if ("GET".equals(method)) {
                    return reply(ok().put("payment_group", describe(backend, group, user)));
                }
                if ("PUT".equals(method)) {
                    MockResponse refused = edit(group, new JSONObject(body));
                    return refused != null ? refused : reply(ok().put("payment_group", describe(backend, group, user)));
                }
                if ("DELETE".equals(method)) {
                    if (!user.equals(group.owner)) {
                        return Backend.reply(403, Backend.error(403, "Only the owner can remove the group"));
                    }
                    GROUPS.remove(group.id);
                    return reply(ok());
                }
            }
            if (part.equals("members") && "PUT".equals(method)) {
                JSONArray numbers = new JSONObject(body).optJSONArray("phone_numbers");
                group.members.retainAll(java.util.Collections.singleton(group.owner));
                for (int i = 0; numbers != null && i < numbers.length(); i++) {
                    String number = numbers.getString(i);
                    if (number.length() == 0) {
                        return Backend.reply(400, Backend.error(400, "Phone number is required"));
                    }
                    if (!group.members.contains(number)) {
                        group.members.add(number);
                    }
                }
                return reply(ok().put("payment_group", describe(backend, group, user)));
            }
            if (part.equals("expenses")) {
                String expenseId = parts.length > 3 ? parts[3] : null;
                if ("GET".equals(method) && expenseId == null) {
                    JSONArray list = new JSONArray();
                    for (Expense expense : group.expenses.values()) {
                        list.put(describe(expense, user));
                    }
                    return reply(ok().put("expenses", list));
                }
                if ("POST".equals(method) && expenseId == null || "PUT".equals(method) && expenseId != null) {
                    Expense expense = expenseId == null ? new Expense() : group.expenses.get(expenseId);
                    if (expense == null) {
                        return Backend.reply(404, Backend.error(404, "No such expense"));
                    }
                    MockResponse refused = edit(group, expense, expenseId == null ? user : expense.payer, new JSONObject(body));
                    if (refused != null) {
                        return refused;
                    }
                    if (expenseId == null) {
                        expense.id = group.id + "e" + nextId++;
                        expense.timestamp = System.currentTimeMillis();
                        group.expenses.put(expense.id, expense);
                    }
                    return reply(ok().put("expense", describe(expense, user)));
                }
            }
            if (part.equals("invite_links")) {
                if ("POST".equals(method)) {
                    group.inviteLink = new JSONObject().put("id", "l" + nextId++).put("active", true);
                    group.inviteLink.put("url", "https://pivo.fi/join/" + group.id + "/" + group.inviteLink.getString("id"));
                    return reply(ok().put("id", group.inviteLink.get("id")).put("url", group.inviteLink.get("url"))
                            .put("active", true));
                }
                if ("PUT".equals(method) && group.inviteLink != null) {
                    group.inviteLink.put("active", new JSONObject(body).optBoolean("active"));
                    return reply(ok().put("id", group.inviteLink.get("id")).put("url", group.inviteLink.get("url"))
                            .put("active", group.inviteLink.get("active")));
                }
            }
        }
        return null;
    }

    // Name (not blank), color and icon of a group.
    private static MockResponse edit(Group group, JSONObject sent) {
        String name = sent.optString("name", group.name == null ? "" : group.name).trim();
        if (name.isEmpty()) {
            return Backend.reply(400, Backend.error(400, "Group name is required"));
        }
        group.name = name;
        group.color = sent.optString("color", group.color);
        group.icon = sent.optString("icon", group.icon);
        return null;
    }

    // An expense from what was sent: name, amount (cents, > 0) and shares [{user {phone_number},
    // amount, settled}]. Shares without an amount split what the given amounts leave equally;
    // without shares, everyone in the group has a share. The payer owes nothing; a settled share
    // has nothing left to pay.
    private static MockResponse edit(Group group, Expense expense, String payer, JSONObject sent) throws JSONException {
        String name = sent.optString("name", "").trim();
        long amount = sent.optLong("amount", 0);
        if (name.isEmpty() || amount <= 0) {
            return Backend.reply(400, Backend.error(400, "Expense needs a name and an amount"));
        }
        JSONArray sentShares = sent.optJSONArray("shares");
        Map<String, Long> fixed = new LinkedHashMap<>();
        List<String> split = new ArrayList<>();
        List<String> settled = new ArrayList<>();
        if (sentShares == null || sentShares.length() == 0) {
            split.addAll(group.members);
        } else {
            for (int i = 0; i < sentShares.length(); i++) {
                JSONObject share = sentShares.getJSONObject(i);
                JSONObject shareUser = share.optJSONObject("user");
                String number = shareUser == null ? "" : shareUser.optString("phone_number", "");
                if (!group.members.contains(number)) {
                    return Backend.reply(400, Backend.error(400, "Not a member of the group: " + number));
                }
                if (share.has("amount") && share.getLong("amount") >= 0) {
                    fixed.put(number, share.getLong("amount"));
                } else {
                    split.add(number);
                }
                if (share.optBoolean("settled")) {
                    settled.add(number);
                }
            }
        }
        long left = amount;
        for (long value : fixed.values()) {
            left -= value;
        }
        if (left < 0 || !split.isEmpty() && left < split.size() && left != 0) {
            return Backend.reply(400, Backend.error(400, "Shares exceed the amount"));
        }
        expense.payer = payer;
        expense.name = name;
        expense.amount = amount;
        expense.imageUrl = sent.optString("image_url", null);
        expense.thumbnailUrl = sent.optString("thumbnail_url", null);
        expense.shares.clear();
        for (Map.Entry<String, Long> entry : fixed.entrySet()) {
            expense.shares.put(entry.getKey(), new long[] {entry.getValue(), 0});
        }
        for (int i = 0; i < split.size(); i++) {
            // The first shares take the cents an equal split leaves over.
            long share = left / split.size() + (i < left % split.size() ? 1 : 0);
            expense.shares.put(split.get(i), new long[] {share, 0});
        }
        for (Map.Entry<String, long[]> entry : expense.shares.entrySet()) {
            boolean paid = entry.getKey().equals(payer) || settled.contains(entry.getKey());
            entry.getValue()[1] = paid ? 0 : entry.getValue()[0];
        }
        return null;
    }

    private static JSONObject describe(Backend backend, Group group, String viewer) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("id", group.id);
        answer.put("name", group.name);
        answer.put("color", group.color);
        answer.put("icon", group.icon);
        answer.put("owner", viewer.equals(group.owner));
        answer.put("active", true);
        answer.put("invite_link", group.inviteLink == null ? JSONObject.NULL : group.inviteLink);
        JSONArray members = new JSONArray();
        for (String number : group.members) {
            String type = number.equals(group.owner) ? "owner" : backend.users.containsKey(number) ? "member" : "outsider";
            members.put(new JSONObject().put("id", group.id + ":" + number).put("type", type)
                    .put("user", new JSONObject().put("phone_number", number)));
        }
        answer.put("members", members);
        return answer;
    }

    private static JSONObject describe(Expense expense, String viewer) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put("id", expense.id);
        answer.put("name", expense.name);
        answer.put("amount", expense.amount);
        answer.put("timestamp", expense.timestamp);
        answer.put("owner", viewer.equals(expense.payer));
        answer.put("image_url", expense.imageUrl == null ? JSONObject.NULL : expense.imageUrl);
        answer.put("thumbnail_url", expense.thumbnailUrl == null ? JSONObject.NULL : expense.thumbnailUrl);
        JSONArray shares = new JSONArray();
        for (Map.Entry<String, long[]> entry : expense.shares.entrySet()) {
            shares.put(new JSONObject().put("user", new JSONObject().put("phone_number", entry.getKey()))
                    .put("amount", entry.getValue()[0]).put("to_pay", entry.getValue()[1])
                    .put("type", entry.getKey().equals(expense.payer) ? "owner" : "member"));
        }
        answer.put("shares", shares);
        return answer;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 0);
    }

    private static MockResponse reply(JSONObject body) {
        return Backend.reply(200, body);
    }
}
