package core;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The renamed card as the backend now holds it.
 */
public class ChangeCardNameResponse extends BaseResponse {
    public Card card;
}
