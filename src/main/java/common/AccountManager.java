package common;

import fi.op.android.lompsa.data.BaseResponse;

import o.ApiError;
import o.BaseModel;
import o.EventBus;

/**
 * The balance model of the balance graph: start(ids) loads the history of ids[0], an account's IBAN
 * or a card's number, with ids[1] the card's balance now (cents) when given. loadingId is the id
 * asked; once it has loaded it is selectedAccountId (ids[1] selectedCardId), and a
 * GraphDataFetchedEvent tells the result.
 */
public class AccountManager extends BaseModel<String[], BalanceHistory> {

    public String selectedAccountId;
    public String selectedCardId;
    public String loadingId;
    private String loadingExtra;

    @Override
    protected void process(String[] ids) {
        loadingId = ids[0];
        loadingExtra = ids.length > 1 ? ids[1] : null;
        send(new BalanceHistoryRequest(loadingId, loadingExtra));
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        result = (BalanceHistory) response;
        selectedAccountId = loadingId;
        selectedCardId = loadingExtra;
        EventBus.post(new GraphDataFetchedEvent(true));
    }

    @Override
    protected void handleError(ApiError error) {
        EventBus.post(new GraphDataFetchedEvent(false));
    }

    @Override
    protected void reset() {
        result = null;
    }

    /** The IBAN or card number whose history is loaded, or null. */
    public final String getAccountNumber() {
        return selectedAccountId;
    }

    /** Loads the shown history again (nothing shown: nothing to load). */
    public final void reload() {
        if (selectedAccountId != null) {
            start(selectedCardId != null ? new String[]{selectedAccountId, selectedCardId} : new String[]{selectedAccountId});
        }
    }

    /** A transaction of accountId (on date) changed: the shown history is loaded again when it is that account's. */
    public final void update(boolean changed, String accountId, long date) {
        if (changed && accountId != null && accountId.equals(selectedAccountId)) {
            reload();
        }
    }
}
