package internal;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

import o.ServiceInfo;

/**
 * The answer to ServicesRequest: the services, each with service_consent (granted when given).
 */
public class ServicesResponse extends BaseResponse {
    public List<ServiceInfo> services;
}
