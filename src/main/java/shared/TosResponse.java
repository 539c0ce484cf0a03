package shared;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

/**
 * The backend's answer to GetTosRequest: the user's terms items.
 */
public class TosResponse extends BaseResponse {
    public List<TosItem> items;
}
