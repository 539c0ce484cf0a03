/*
 * Fetches the favourite contacts through ApiClient, stores them in the inherited result field and
 * marks each one favorite, then reports success to the base model. handleResponse posts the stored
 * list on EventBus, and reset clears it.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import common.Contact;
import core.ApiClient;

/**
 * The user's favourite payment contacts (GET contacts/v1/favorites), flagged favorite. start(null)
 * loads them again.
 */
public class PaymentContactsModel extends BaseModel<Object, List<Contact>> {

    @Override
    protected void process(Object arg) {
        ApiClient.send(new ApiClient.ApiRequest() {
            @Override
            public BaseResponse execute(ApiClient.Api api) throws Exception {
                return BaseResponse.parseResponse(api.endpoints.getFavorites()).body();
            }
        }, new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse response) {
                List<Contact> contacts = ((FavoritesResponse) response).contacts;
                // A missing list is replaced by an empty one, so the favorite loop below never
                // iterates null.
                result = contacts != null ? contacts : new ArrayList<Contact>();
                for (Contact contact : result) {
                    contact.favorite = true;
                }
                PaymentContactsModel.this.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                // Failures go to the inherited onFailure, and result is left unchanged.
                onFailure(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        EventBus.post(new RecentContactsFetchedEvent(result));
    }

    @Override
    protected void handleError(ApiError error) {
    }

    @Override
    protected void reset() {
        result = null;
    }

    /** The loaded favourites; empty before the first load. */
    public final List<Contact> getContacts() {
        // A new empty list is returned each time result is null, so the model does not keep
        // changes made to it.
        return result != null ? result : new ArrayList<Contact>();
    }
}
