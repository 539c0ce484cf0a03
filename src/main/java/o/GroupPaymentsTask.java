/*
 * Acts on a tapped payment action by opening either a payment detail page or a payment group page.
 * Actions named as charged are ignored. Without a group id, it requests the payment from the given
 * host, opens its details and posts a refresh event. With a group id, it opens that group's page
 * directly.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.paymentgroups.GroupPaymentsPage;

public final class GroupPaymentsTask extends BaseTask
{
    String groupId;
    String groupName;

    public GroupPaymentsTask(final String host, final String action, final String body, final String token, final int button, final String groupId, final String groupName) {
        super(host, action, body, token, button);
        this.groupId = null;
        this.groupName = null;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public final void execute() {
        // An action equal to this literal ends the task before any request or navigation.
        if ("p2b_charged".equals(action)) {
            return;
        }
        if (groupId == null) {
            ApiClient.send(new RequestHost(host), new ApiRegistry.Callback() {
                @Override
                public final void onSuccess(final BaseResponse response) {
                    // The response is cast without a check, so a response of any other type throws
                    // ClassCastException here.
                    final PaymentResponse payment = (PaymentResponse)response;
                    PageLauncher.open(new fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page(Pivo.getAppContext(), payment, true));
                    EventBus.post(new PaymentsRefreshEvent());
                }

                @Override
                public final void onFinished() {
                    // Closes the shared progress dialog once the request finishes, whatever the
                    // outcome, and ignores any exception thrown while closing it.
                    if (ProgressHolder.dialog != null) {
                        try {
                            ProgressHolder.dialog.dismiss();
                            DialogUtils.dismissQuietly(ProgressHolder.dialog);
                        }
                        catch (Exception ex) {}
                    }
                }

                @Override
                public final void onError(final ApiError apiError) {
                }
            });
            return;
        }
        PageLauncher.launch(new GroupPaymentsPage(Pivo.getAppContext(), groupId, groupName, ""));
    }
}
