package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

import app.NotificationChannelSetting;

/**
 * The answer to NotificationChannelsRequest: the user's notification channels.
 */
public class NotificationChannelsResponse extends BaseResponse {
    public List<NotificationChannelSetting> channels;
}
