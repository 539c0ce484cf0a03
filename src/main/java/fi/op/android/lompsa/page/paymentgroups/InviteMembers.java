/*
 * Shows a payment group's invite link, lets the user switch the link on or off, and shares it
 * through the system share sheet. onViewCreated calls updateViews, which derives the link text,
 * its color, the share button's visibility and the switch state from the shared paymentGroup
 * field, then installs the switch listener. That listener calls createInviteLink when no link
 * exists and setInviteEnabled otherwise. Both send a request through ApiClient, write the response
 * back into paymentGroup.inviteLink and call updateViews again. A websocket update event for the
 * same group replaces paymentGroup and redraws the same way, and updateViews dereferences all
 * three view fields without null checks.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;
import fi.op.android.lompsa.widget.Switch;

import java.util.HashMap;
import java.util.Map;

import common.AnalyticsKeys;
import common.PageNavigator;
import common.ProgressDialogs;
import core.ApiClient;
import o.AnalyticsTracker;
import o.ApiError;
import o.Layout;
import o.DialogTracker;
import o.GroupEvents;
import o.GroupInfo;
import o.GroupModel;
import o.InviteLink;
import o.InviteLinkResponse;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Invite members for payment group
 */
@Layout(2131558547)
public final class InviteMembers extends Page {
    public static final Companion Companion = new Companion((byte) 0);

    public LompsaTextView mInviteMembersLink;
    public LompsaSwitchButton mInviteLinkSwitch;
    public Button mInviteLinkButton;
    /**
     * The group being shown. updateViews, onShareClicked and both request methods read through
     * this field, so replacing it changes what the next render or request uses.
     */
    GroupInfo paymentGroup;
    /**
     * Set to true by the link text's click listener just before onShareClicked, so analytics can
     * report a tap on the link. Any other call to onShareClicked is reported as the button source,
     * and the flag is cleared at the end of every share.
     */
    private boolean inviteClicked;

    public InviteMembers(Context context, GroupInfo paymentGroup) {
        super(context);
        this.paymentGroup = paymentGroup;
    }

    /**
     * Only stores the group. The views are not refreshed until updateViews runs again, through
     * onViewCreated, an update event or a finished request.
     */
    public final void setPaymentGroup(GroupInfo paymentGroup) {
        this.paymentGroup = paymentGroup;
    }

    public final void setMInviteMembersLink(LompsaTextView mInviteMembersLink) {
        this.mInviteMembersLink = mInviteMembersLink;
    }

    public final void setMInviteLinkSwitch(LompsaSwitchButton mInviteLinkSwitch) {
        this.mInviteLinkSwitch = mInviteLinkSwitch;
    }

    public final void setMInviteLinkButton(Button mInviteLinkButton) {
        this.mInviteLinkButton = mInviteLinkButton;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);

        setScrollLocked(true);
        updateViews();
    }

    private void updateViews() {
        setBackgroundDimFactor(0.8F);

        LompsaSwitchButton lompsaSwitchButton = mInviteLinkSwitch;
        // Starts each render from a neutral state, with the switch OFF and the link text not
        // tappable. Only the branch for a shareable link turns them back on, so a link that
        // becomes disabled loses its click listener on the next render.
        lompsaSwitchButton.getSwitch().setState(Switch.State.OFF);

        LompsaTextView lompsaTextView = mInviteMembersLink;
        lompsaTextView.setOnClickListener((View.OnClickListener) null);

        // Without any link object the share button is hidden, the create prompt is shown and the
        // switch stays OFF.
        if (paymentGroup.inviteLink == null) {
            Button button = mInviteLinkButton;
            button.setVisibility(View.INVISIBLE);

            TextView textView = mInviteMembersLink;
            textView.setText(getContext().getString(R.string.Paymentgroups_createInviteLink));
        } else {
            GroupInfo paymentGroup = this.paymentGroup;
            InviteLink inviteLink = paymentGroup.inviteLink;
            String url;
            String url2;

            if (inviteLink == null) {
                url = null;
            } else {
                url = inviteLink.url;
            }
            // A link object whose url is null or empty still shows the create prompt. The
            // share-button decision further down still applies to it.
            if (url == null || url.length() == 0) {
                TextView textView2 = mInviteMembersLink;
                textView2.setText(getContext().getString(R.string.Paymentgroups_createInviteLink));
            } else {
                TextView textView3 = mInviteMembersLink;

                GroupInfo paymentGroup2 = paymentGroup;
                InviteLink inviteLink2 = paymentGroup2.inviteLink;

                if (inviteLink2 == null) {
                    url2 = null;
                } else {
                    url2 = inviteLink2.url;
                }
                textView3.setText(url2);

                GroupInfo paymentGroup3 = paymentGroup;
                InviteLink inviteLink3 = paymentGroup3.inviteLink;
                // The text is Black only when active is exactly TRUE. For example, active == null
                // or FALSE both give DarkGray.
                if (Boolean.TRUE.equals(inviteLink3 == null ? null : inviteLink3.active)) {
                    TextView textView4 = mInviteMembersLink;
                    textView4.setTextColor(getContext().getColor(R.color.Black));
                } else {
                    TextView textView5 = mInviteMembersLink;
                    textView5.setTextColor(getContext().getColor(R.color.DarkGray));
                }

            }

            // Only an explicit FALSE hides the button. With active == null the first condition is
            // false, so the else branch runs: the button is shown, the switch goes ON and the link
            // text becomes tappable.
            InviteLink inviteLink4 = paymentGroup.inviteLink;
            GroupInfo paymentGroup4 = paymentGroup;
            InviteLink inviteLink5 = paymentGroup4.inviteLink;
            // a link that is known to be disabled cannot be shared
            if ((inviteLink4 == null ? null : inviteLink4.active) != null
                    && Boolean.FALSE.equals(inviteLink5 == null ? null : inviteLink5.active)) {
                Button button2 = mInviteLinkButton;
                button2.setVisibility(View.INVISIBLE);
            } else {
                Button button3 = mInviteLinkButton;
                button3.setVisibility(View.VISIBLE);
                LompsaSwitchButton lompsaSwitchButton2 = mInviteLinkSwitch;
                lompsaSwitchButton2.getSwitch().setState(Switch.State.ON);

                LompsaTextView lompsaTextView2 = mInviteMembersLink;
                lompsaTextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        inviteClicked = true;
                        onShareClicked();
                    }
                });
            }
        }

        LompsaSwitchButton lompsaSwitchButton3 = mInviteLinkSwitch;
        // Installed on every updateViews call, whether or not a link exists. ON with no link
        // creates one. ON with an existing link, and every other state, go to setInviteEnabled
        // with the matching flag.
        lompsaSwitchButton3.getSwitch().setListener(new Switch.OnStateChangeListener() {
            @Override
            public final void onStateChanged(Switch.State state) {
                switch (state) {
                    case ON:
                        if (paymentGroup.inviteLink == null) {
                            createInviteLink(InviteMembers.this);
                            return;
                        }
                        setInviteEnabled(InviteMembers.this, true);
                        break;
                    default:
                        setInviteEnabled(InviteMembers.this, false);
                        break;
                }

            }
        });
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true tells the caller the back press was handled here, after navigating back.
        PageNavigator.goBack();
        return true;
    }

    @Override
    public final boolean isRootPage() {
        return false;
    }

    public final void onCloseClicked() {
        onBackPressed();
    }

    public final void onShareClicked() {
        GroupInfo groupInfo = paymentGroup;
        // Index 0 (group name) and index 1 (link url) become the format arguments of the share
        // message. The url is null when the group has no link.
        Object[] objectArray = new Object[2];
        objectArray[0] = groupInfo.name;

        InviteLink groupUrl = groupInfo.inviteLink;
        objectArray[1] = groupUrl != null ? groupUrl.url : null;

        String string = getContext().getString(R.string.Paymentgroups_shareMessage, objectArray);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, string);
        shareIntent.setType("text/plain");
        // A null chooser title leaves the system chooser with its default heading.
        Intent chooserIntent = Intent.createChooser(shareIntent, null);

        try {
            // When no app can handle the share, the exception is swallowed and the analytics event
            // below is still recorded.
            getContext().startActivity(chooserIntent);
        } catch (ActivityNotFoundException e) {
            // don't break the application because sharing was not possible
        }

        String str;
        if (inviteClicked) {
            str = AnalyticsKeys.SOURCE_LINK;
        } else {
            str = AnalyticsKeys.SOURCE_BUTTON;
        }

        try {
            Map<String, String> map = new HashMap<>(2);
            map.put(AnalyticsKeys.INVITE_ACTION, AnalyticsKeys.SHARE_LINK);
            map.put(AnalyticsKeys.SHARE_SOURCE, str);
            JSONObject params = new JSONObject(map);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            String eventName = AnalyticsKeys.INVITE_EVENT;
            // The event is sent only when analytics is enabled and the tracker holds an analytics
            // instance. Any exception from building the JSON or tracking is caught so that sharing
            // completes either way.
            if (AnalyticsKeys.isEnabled() && tracker.analytics != null) {
                tracker.analytics.track(eventName, params);
            }
        } catch (Exception ignored) {
            // analytics failures must not affect sharing
        }

        inviteClicked = false;
    }

    @Subscribe
    public final void onWSPaymentGroupUpdatedEvent(GroupEvents.WSPaymentGroupUpdatedEvent wsPaymentGroupUpdatedEvent) {
        // The ids are compared null-safely, and an event for another group is ignored. On a match
        // the whole group object is replaced rather than merged, so any local inviteLink values
        // are overwritten before the redraw.
        String groupId = wsPaymentGroupUpdatedEvent.paymentGroup.id;
        String currentGroupId = this.paymentGroup.id;
        if (groupId == null ? currentGroupId == null : groupId.equals(currentGroupId)) {
            this.paymentGroup = wsPaymentGroupUpdatedEvent.paymentGroup;
            updateViews();
        }
    }

    /**
     * Static helper that takes the page as a parameter. It shows a progress dialog and sends a
     * create request with the group id. On success it builds a fresh InviteLink from the
     * response's active, id and url and redraws, and the redraw sets the switch from the new
     * active value.
     */
    public static final void createInviteLink(InviteMembers members) {
        Context context = members.getContext();
        ProgressDialogs.show(context, "");

        ApiClient.send(new GroupModel.CreateInviteLinkRequest(members.paymentGroup.id), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                InviteLinkResponse result = (InviteLinkResponse) baseResponse;
                members.paymentGroup.inviteLink = new InviteLink();
                members.paymentGroup.inviteLink.active = result.active;

                members.paymentGroup.inviteLink.id = result.id;

                members.paymentGroup.inviteLink.url = result.url;

                members.updateViews();
            }

            @Override
            public final void onError(ApiError enhancedNetworkException) {
                // A server-supplied errorInfo is shown in a PDialog on the main activity. Without
                // it, ApiError.showError handles the message for this page.
                if (enhancedNetworkException.errorInfo != null) {
                    PDialog.Builder builder = PDialog.builder(Pivo.getMainActivity());
                    String str = enhancedNetworkException.errorInfo.localizedTitle;
                    // An empty or null title or description leaves the builder's existing value in
                    // place.
                    if (str != null && str.length() != 0) {
                        builder.title = str;
                    }

                    String str2 = enhancedNetworkException.errorInfo.localizedDescription;
                    if (str2 != null && str2.length() != 0) {
                        builder.body = str2;
                    }

                    builder.show();
                } else {
                    enhancedNetworkException.showError(members);
                }

                // No link was created, so the switch is put back to OFF whatever the error display
                // did.
                members.mInviteLinkSwitch.getSwitch().setState(Switch.State.OFF);
            }

            @Override
            public final void onComplete() {
                // Closes the dialog that was shown before the request and removes it from
                // DialogTracker. Dismiss runs first, and any exception during cleanup is swallowed
                // so the callback finishes.
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception exception) {
                        // failures while closing the progress dialog are ignored
                    }
                }
            }
        });
    }

    /**
     * Optimistic toggle. It records the analytics event and shows a progress dialog, then saves
     * the old active value and writes the new one into the link before sending. On success the
     * server's active value replaces the local one and the page redraws. On error the old value
     * and the switch state are restored without a redraw.
     */
    public static void setInviteEnabled(InviteMembers inviteMembers, boolean enabled) {
        if (enabled) {
            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.INVITE_EVENT, AnalyticsKeys.INVITE_ACTION, AnalyticsKeys.LINK_ENABLED);
        } else {
            AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.INVITE_EVENT, AnalyticsKeys.INVITE_ACTION, AnalyticsKeys.LINK_DISABLED);
        }

        Context context = inviteMembers.getContext();
        ProgressDialogs.show(context, "");

        InviteLink inviteLink = inviteMembers.paymentGroup.inviteLink;
        // May be null when the link has no active value or there is no link. In that case the
        // error path restores null.
        final Boolean previousActive = inviteLink != null ? inviteLink.active : null;
        if (inviteLink != null) {
            inviteLink.active = enabled;
        }

        InviteLink inviteLink2 = inviteMembers.paymentGroup.inviteLink;
        // The already mutated inviteLink object is passed along with the group and link ids, so
        // the request carries the new active value.
        ApiClient.send(new GroupModel.UpdateInviteLinkRequest(inviteMembers.paymentGroup.id, inviteLink2 != null ? inviteLink2.id : null, inviteLink), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse baseResponse) {
                InviteLinkResponse result = (InviteLinkResponse) baseResponse;
                InviteLink inviteLink = inviteMembers.paymentGroup.inviteLink;
                if (inviteLink != null) {
                    inviteLink.active = result.active;
                }
                inviteMembers.updateViews();
            }

            @Override
            public final void onError(ApiError enhancedNetworkException) {
                // Worked case: enabling a link whose active was FALSE sets it to TRUE before
                // sending. If the request fails, active goes back to FALSE and the switch below is
                // set OFF.
                if (inviteLink != null) {
                    inviteLink.active = previousActive;
                }
                // revert the switch to its state before the failed request
                if (enabled) {
                    inviteMembers.mInviteLinkSwitch.getSwitch().setState(Switch.State.OFF);
                    return;
                }
                if (!enabled) {
                    inviteMembers.mInviteLinkSwitch.getSwitch().setState(Switch.State.ON);
                }
            }

            @Override
            public final void onComplete() {
                if (ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch (Exception exception) {
                        // failures while closing the progress dialog are ignored
                    }
                }
            }
        });
    }

    /**
     * Holds no state. The byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
