/*
 * Keeps the user's payment groups in the result field inherited from BaseModel and keeps that list
 * in step with server answers. The full load runs through process and then handleResponse or
 * handleError. Single-group loads, creates and updates merge the returned group into result by id
 * through store. Every full or single load ends by posting a GroupFetchEvent whose list is null on
 * failure. Each nested request class wraps one endpoint call and returns the parsed response body.
 * The last three methods only forward real-time expense changes as events and leave result
 * untouched.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import core.ApiClient;

/**
 * The user's payment groups [= GroupsViewModel, GroupDetailsModel]: start(null) loads them all
 * [= fetchGroups/refresh], fetchGroupDetails(id) loads one into the list; each load posts a
 * GroupEvents.GroupFetchEvent. The nested requests are the groups endpoints of core.ApiClient.
 */
public class GroupModel extends BaseModel<Object, List<GroupInfo>> {

    @Override
    protected void process(Object arg) {
        // The argument is ignored, so every call reloads all groups.
        send(new GetGroupsRequest());
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        // The cast assumes the answer to GetGroupsRequest is a PaymentGroupsResponse; any other
        // type throws ClassCastException.
        List<GroupInfo> groups = ((PaymentGroupsResponse) response).paymentGroups;
        // A missing list becomes an empty one, so a successful event never carries null and stays
        // distinct from the failure event. The whole list is replaced, which drops groups added
        // earlier through store.
        result = groups != null ? groups : new ArrayList<GroupInfo>();
        GroupEvents.GroupFetchEvent event = new GroupEvents.GroupFetchEvent();
        // The event holds the same list object as result, so later store calls change the list
        // that subscribers already received.
        event.group = result;
        EventBus.post(event);
    }

    @Override
    protected void handleError(ApiError error) {
        // An event with no list signals failure; result is left as it was, so getGroups still
        // returns the earlier data.
        EventBus.post(new GroupEvents.GroupFetchEvent());
    }

    @Override
    protected void reset() {
        result = null;
    }

    /** The loaded groups; empty before a load (MainViewPaymentBuddies). */
    public List<GroupInfo> getGroups() {
        // When result exists, the live list is returned and caller edits change the model; when it
        // is null, each call gets a new empty list that is not kept.
        return result != null ? result : new ArrayList<GroupInfo>();
    }

    /** The loaded group with this id, or null. */
    public GroupInfo fetchGroup(String id) {
        if (result != null) {
            for (GroupInfo group : result) {
                // A null id matches nothing; the first group with an equal id wins.
                if (id != null && id.equals(group.id)) {
                    return group;
                }
            }
        }
        return null;
    }

    /** Loads one group, puts it in place of the loaded one (or adds it) and posts GroupFetchEvent. */
    public void fetchGroupDetails(final String id) {
        // Sent straight through ApiClient instead of the model's own send, so process,
        // handleResponse and handleError take no part.
        ApiClient.send(new GetGroupRequest(id), new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Merges before posting, so the event lists every loaded group: with result [A,
                // B], an answer B2 with B's id gives [A, B2], and an answer C gives [A, B, C].
                store(((PaymentGroupResponse) response).group);
                GroupEvents.GroupFetchEvent event = new GroupEvents.GroupFetchEvent();
                event.group = getGroups();
                EventBus.post(event);
            }

            @Override
            public void onError(ApiError error) {
                // Same failure signal as handleError: an event whose list is null, with result
                // unchanged.
                EventBus.post(new GroupEvents.GroupFetchEvent());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** Creates the group; the answer is a PaymentGroupResponse. */
    public void createGroup(GroupInfo group, ApiClient.Callback callback) {
        // Wrapped with storing, so the created group is in the list before the caller's onSuccess
        // runs.
        ApiClient.send(new CreateGroupRequest(group), storing(callback));
    }

    /** Saves the group's name, color and icon; the answer is a PaymentGroupResponse. */
    public void updateGroup(GroupInfo group, ApiClient.Callback callback) {
        ApiClient.send(new UpdateGroupRequest(group), storing(callback));
    }

    /** Adds an expense (expenseId "null") or changes one; the answer is an ExpenseResponse. */
    public void addExpense(String groupId, String expenseId, Expense draft, ApiClient.Callback callback) {
        // The literal string "null" means no id: ("g1", "null", draft) calls the add endpoint,
        // while ("g1", "e7", draft) calls the update endpoint. The callback is not wrapped, so
        // result is not updated here.
        ApiClient.send(new AddExpenseRequest(groupId, "null".equals(expenseId) ? null : expenseId, draft), callback);
    }

    private void store(GroupInfo group) {
        // A null group is ignored, so a response without a group changes nothing.
        if (group == null) {
            return;
        }
        // Created lazily, so a single-group load before any full load still has a list to merge
        // into.
        if (result == null) {
            result = new ArrayList<>();
        }
        for (int i = 0; i < result.size(); i++) {
            // A group whose id is null never matches and is appended on each call.
            if (group.id != null && group.id.equals(result.get(i).id)) {
                result.set(i, group);
                return;
            }
        }
        result.add(group);
    }

    private ApiClient.Callback storing(final ApiClient.Callback callback) {
        return new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Merges before forwarding, so the caller sees the updated model; the cast assumes
                // the answer is a PaymentGroupResponse.
                store(((PaymentGroupResponse) response).group);
                callback.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                // Errors and completion pass through unchanged and leave result as it is.
                callback.onError(error);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        };
    }

    public static final class GetGroupsRequest implements ApiClient.ApiRequest {
        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.getGroups()).body();
        }
    }

    public static final class GetGroupRequest implements ApiClient.ApiRequest {
        private final String groupId;

        public GetGroupRequest(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.getGroup(groupId)).body();
        }
    }

    public static final class CreateGroupRequest implements ApiClient.ApiRequest {
        private final GroupInfo group;

        public CreateGroupRequest(GroupInfo group) {
            this.group = group;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.createGroup(group)).body();
        }
    }

    public static final class UpdateGroupRequest implements ApiClient.ApiRequest {
        private final GroupInfo group;

        public UpdateGroupRequest(GroupInfo group) {
            this.group = group;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            // The path id is taken from group.id while the whole group goes in the body, so the
            // group must already carry its server id.
            return BaseResponse.parseResponse(api.endpoints.updateGroup(group.id, group)).body();
        }
    }

    public static final class DeleteGroupRequest implements ApiClient.ApiRequest {
        private final String groupId;

        public DeleteGroupRequest(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.deleteGroup(groupId)).body();
        }
    }

    /** Sets the group's members to the phone numbers given (the owner stays). */
    public static final class AddMembersRequest implements ApiClient.ApiRequest {
        private final String groupId;
        /**
         * Kept in a wrapper so that the list is sent as an object with a "phone_numbers" field.
         */
        private final Members members = new Members();

        public AddMembersRequest(String groupId, List<String> phoneNumbers) {
            this.groupId = groupId;
            // The caller's list is stored by reference, so later edits to it before execute runs
            // are sent too.
            members.phoneNumbers = phoneNumbers;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.setGroupMembers(groupId, members)).body();
        }
    }

    public static final class Members {
        @com.google.gson.annotations.SerializedName("phone_numbers")
        public List<String> phoneNumbers;
    }

    public static final class GetGroupExpensesRequest implements ApiClient.ApiRequest {
        private final String groupId;

        public GetGroupExpensesRequest(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.getGroupExpenses(groupId)).body();
        }
    }

    /** Adds an expense (null expense id) or changes one. */
    public static final class AddExpenseRequest implements ApiClient.ApiRequest {
        private final String groupId;
        private final String expenseId;
        private final Expense draft;

        public AddExpenseRequest(String groupId, Expense draft) {
            // The two-argument form always creates a new expense.
            this(groupId, null, draft);
        }

        public AddExpenseRequest(String groupId, String expenseId, Expense draft) {
            this.groupId = groupId;
            this.expenseId = expenseId;
            this.draft = draft;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            // A null expense id picks the add endpoint; any other id updates that expense.
            if (expenseId == null) {
                return BaseResponse.parseResponse(api.endpoints.addExpense(groupId, draft)).body();
            }
            return BaseResponse.parseResponse(api.endpoints.updateExpense(groupId, expenseId, draft)).body();
        }
    }

    public static final class CreateInviteLinkRequest implements ApiClient.ApiRequest {
        private final String groupId;

        public CreateInviteLinkRequest(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            return BaseResponse.parseResponse(api.endpoints.createInviteLink(groupId)).body();
        }
    }

    public static final class UpdateInviteLinkRequest implements ApiClient.ApiRequest {
        private final String groupId;
        private final String linkId;
        private final InviteLink link;

        public UpdateInviteLinkRequest(String groupId, String linkId, InviteLink link) {
            this.groupId = groupId;
            this.linkId = linkId;
            this.link = link;
        }

        @Override
        public BaseResponse execute(ApiClient.Api api) throws Exception {
            // The link id selects which invite link of the group is changed, and link is sent as
            // the new content.
            return BaseResponse.parseResponse(api.endpoints.updateInviteLink(groupId, linkId, link)).body();
        }
    }

    /** A group expense created on the server (real-time channel, core.UserController): ExpenseAddedEvent. */
    public void addExpense(core.GroupExpenseChange change) {
        // Forwards only change.expense; the loaded groups are not refreshed.
        EventBus.post(new GroupEvents.ExpenseAddedEvent(change.expense));
    }

    /** A group expense changed on the server: WSExpenseUpdatedEvent. */
    public void updateExpense(core.GroupExpenseChange change) {
        GroupEvents.WSExpenseUpdatedEvent event = new GroupEvents.WSExpenseUpdatedEvent();
        // The event's field is set after construction because WSExpenseUpdatedEvent has no
        // constructor that takes the expense.
        event.expense = change.expense;
        EventBus.post(event);
    }

    /** A group expense deleted on the server: WSExpenseDeletedEvent. */
    public void removeExpense(core.GroupExpenseChange change) {
        GroupEvents.WSExpenseDeletedEvent event = new GroupEvents.WSExpenseDeletedEvent();
        // As with updates, only the event is posted; result is not changed.
        event.expense = change.expense;
        EventBus.post(event);
    }
}
