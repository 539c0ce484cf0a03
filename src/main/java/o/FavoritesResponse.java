package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

/** The user's favourite contacts (name, phone). */
public final class FavoritesResponse extends BaseResponse {
    public List<common.Contact> contacts;
}
