package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

/**
 * The backend's answer to a device registration: the user's accounts.
 */
public class AccountsResponse extends BaseResponse {
    public List<AccountInfo> accounts;
}
