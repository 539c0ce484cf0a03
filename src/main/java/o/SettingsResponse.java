package o;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The user's feature settings (LimitManager).
 */
public final class SettingsResponse extends BaseResponse {
    public List<Setting> settings;
}
