/*
 * Serializable notification data whose constructors each first set all string fields to empty and
 * enabled to false, then assign their own arguments, so most fields a constructor does not take
 * stay empty rather than null. The subscribe method uses the id to request the transaction and, on
 * success, opens that transaction's receipt page on the main activity.
 */
package o;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.budget.CategoryTransactionReceiptPage;

import java.io.Serializable;

import common.PageNavigator;
import common.Transaction;
import core.ApiClient;

public class PushNotification implements Serializable {
    private static String channelId;
    String body;
    String description;
    public boolean enabled;
    String footer;
    /**
     * Sent by subscribe as the transaction id; the seven-argument constructor sets it to null
     * rather than empty.
     */
    public String id;
    String link;
    public String message;
    public String name;
    /**
     * 0 from the no-argument constructor, -1 from the four-argument one, and the passed value in
     * the others.
     */
    public int priority;
    String subtitle;
    public String value;

    static {
        channelId = "LompsaNotification";
    }

    public PushNotification() {
        this.id = "";
        this.name = "";
        this.message = "";
        this.subtitle = "";
        this.description = "";
        this.value = "";
        this.enabled = false;
        this.body = "";
        this.footer = "";
        this.link = "";
    }

    /**
     * Sets id, name and message; subtitle, description, body, footer, link and value keep their
     * empty defaults.
     */
    public PushNotification(String id, String name, String message, int i) {
        this.id = "";
        this.name = "";
        this.message = "";
        this.subtitle = "";
        this.description = "";
        this.value = "";
        this.enabled = false;
        this.body = "";
        this.footer = "";
        this.link = "";
        // These assignments override the defaults above, so a null argument leaves the field null.
        this.id = id;
        this.name = name;
        this.message = message;
        this.priority = -1;
    }

    /**
     * Only constructor that sets body, footer and link.
     */
    public PushNotification(String name, String subtitle, String message, int priority, String body, String footer, String link) {
        this.id = "";
        this.name = "";
        this.message = "";
        this.subtitle = "";
        this.description = "";
        this.value = "";
        this.enabled = false;
        this.body = "";
        this.footer = "";
        this.link = "";
        this.id = null;
        this.name = name;
        this.subtitle = subtitle;
        this.message = message;
        this.priority = priority;
        this.body = body;
        this.footer = footer;
        this.link = link;
    }

    /**
     * Like the six-argument form but description keeps its empty default; the six-argument form is
     * the only one that sets description.
     */
    public PushNotification(String id, String name, String subtitle, String message, int priority) {
        this.id = "";
        this.name = "";
        this.message = "";
        this.subtitle = "";
        this.description = "";
        this.value = "";
        this.enabled = false;
        this.body = "";
        this.footer = "";
        this.link = "";
        this.id = id;
        this.name = name;
        this.message = message;
        this.subtitle = subtitle;
        this.priority = priority;
    }

    public PushNotification(String id, String name, String subtitle, String description, String message, int priority) {
        this.id = "";
        this.name = "";
        this.message = "";
        this.subtitle = "";
        this.description = "";
        this.value = "";
        this.enabled = false;
        this.body = "";
        this.footer = "";
        this.link = "";
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.message = message;
        this.priority = priority;
    }

    /**
     * Fetches the transaction for this id. On success it opens its receipt page. Completion and
     * error callbacks do nothing.
     */
    public void subscribe() {
        // Nothing is returned; the outcome shows only as navigation in onSuccess.
        ApiClient.send(new TransactionRequest(this.id), new ApiClient.Callback() {
            @Override
            public final void onSuccess(BaseResponse response) {
                // The cast assumes the client delivers a TransactionResponse for this request; any
                // other subtype throws ClassCastException.
                TransactionResponse transactionResponse = (TransactionResponse) response;
                // A null response, or a null or empty list, opens nothing.
                if (transactionResponse != null && transactionResponse.transactions != null && !transactionResponse.transactions.isEmpty()) {
                    Transaction transaction = transactionResponse.transactions.get(0);
                    // A null first element opens nothing, and later entries are not checked.
                    if (transaction != null) {
                        // Opens the receipt page of the first returned transaction
                        PageNavigator.push(new CategoryTransactionReceiptPage(Pivo.getMainActivity(), transaction));
                    }
                }
            }

            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(ApiError error) {
            }
        });
    }
}
