package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Adds a contact (by its normalized phone number) to the user's favourites, with the name to show,
 * or removes it.
 */
public final class FavoriteRequest implements ApiClient.ApiRequest {
    final String name;
    final transient String phoneNumber;
    final transient boolean add;

    public FavoriteRequest(String phoneNumber, String name, boolean add) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.add = add;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        if (add) {
            return BaseResponse.parseResponse(api.endpoints.addFavorite(phoneNumber, this)).body();
        }
        return BaseResponse.parseResponse(api.endpoints.removeFavorite(phoneNumber)).body();
    }
}
