package core;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

/**
 * The backend's answer to a cards request: the signed-in user's cards.
 */
public class CardsResponse extends BaseResponse {
    public List<Card> cards;
}
