package core;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import common.BackgroundTask;
import o.CognitoSessionManager;

/**
 * Refreshes the signed-in user's cards from the backend; WelcomePage starts it after login. The
 * answer replaces {@link #cards}. A failed request is reported and leaves the cards as they were.
 */
public final class CardSyncTask extends BackgroundTask<Object, Void, CardsResponse> {

    /** The signed-in user's cards from the last sync; null before one has succeeded. */
    public static volatile List<Card> cards;

    @Override
    public final CardsResponse doInBackground(Object... params) {
        ApiClient.Api api = ApiClient.getInstance().api;
        if (api == null || !CognitoSessionManager.isLoggedIn()) {
            return null;
        }
        try {
            return (CardsResponse) ApiClient.checked(BaseResponse.parseResponse(api.endpoints.getCards()).body());
        } catch (Exception e) {
            CrashReporter.report(e, "CardSyncTask", "doInBackground");
            return null;
        }
    }

    @Override
    public final void onPostExecute(CardsResponse response) {
        if (response != null) {
            cards = response.cards != null ? response.cards : new ArrayList<Card>();
        }
    }
}
