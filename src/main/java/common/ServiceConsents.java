package common;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The user's consents to one partner service (GET partner/v3/services/{id}/consent): the consents
 * given and the service's link; description (BaseResponse's) is null while none are given.
 */
public class ServiceConsents extends BaseResponse {
    public List<String> consents;
    public String url;
}
