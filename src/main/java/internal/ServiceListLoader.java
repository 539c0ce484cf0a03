/*
 * Loads and queries the list of services. process sends a ServicesRequest whose callback fills
 * result. Response and error handling each post a ServicesApplicationModelUpdatedEvent, and the
 * error version carries the error. The query methods read the cached result list: findService and
 * getGrantedServices cope with a missing list, while getEnabledServices and setServiceData iterate
 * it directly and so need it loaded.
 */
package internal;

import com.google.gson.Gson;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import core.ApiClient;
import core.ServicesApplicationModelUpdatedEvent;
import o.ApiError;
import o.BaseModel;
import o.EventBus;
import o.ServiceInfo;

public class ServiceListLoader extends BaseModel<Object, List<ServiceInfo>> {
    @Override // internal.DataLoader
    protected final void handleResponse(BaseResponse response) {
        EventBus.post(new ServicesApplicationModelUpdatedEvent());
    }

    @Override // internal.DataLoader
    protected final void handleError(ApiError volleyError) {
        EventBus.post(new ServicesApplicationModelUpdatedEvent(volleyError));
    }

    @Override // internal.DataLoader
    protected final void reset() {
        if (this.result != null) {
            this.result = null;
        }
    }

    /**
     * Linear scan by id that returns the first match, or null when the list is missing, empty or
     * has no match.
     */
    public final ServiceInfo findService(String str) {
        List<ServiceInfo> list = (List<ServiceInfo>) (List) this.result;
        if (!(list == null || list.size() == 0)) {
            for (ServiceInfo serviceInfo : list) {
                if (serviceInfo.id.equals(str)) {
                    return serviceInfo;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new list, so adding to or removing from the returned list does not touch result.
     */
    public final List<ServiceInfo> getEnabledServices() {
        ArrayList arrayList = new ArrayList();
        for (ServiceInfo serviceInfo : (List<ServiceInfo>) (List) this.result) {
            if (serviceInfo.serviceEnabled) {
                arrayList.add(serviceInfo);
            }
        }
        return arrayList;
    }

    // Services whose consent data carries a non-empty "granted" value.
    public final List<ServiceInfo> getGrantedServices() {
        ArrayList arrayList = new ArrayList();
        List<ServiceInfo> list = (List<ServiceInfo>) (List) this.result;
        if (list != null) {
            for (ServiceInfo serviceInfo : list) {
                // Consent that is null or prints as "{}" is skipped before any JSON work.
                if (!(serviceInfo.serviceConsent == null || serviceInfo.serviceConsent.toString().equals("{}"))) {
                    try {
                        // Consent that is not a JSON object, or has no "granted" member, throws
                        // here, and the catch below leaves that service out.
                        String granted = new Gson().toJsonTree(serviceInfo.serviceConsent).getAsJsonObject().get("granted").getAsString();
                        if (!(granted == null || granted.length() == 0)) {
                            arrayList.add(serviceInfo);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Replaces the consent on the first service with a matching id and posts an update event. An
     * unknown id changes nothing and posts nothing.
     */
    public final void setServiceData(String str, Object obj) {
        for (ServiceInfo serviceInfo : (List<ServiceInfo>) (List) this.result) {
            if (serviceInfo.id.equals(str)) {
                serviceInfo.serviceConsent = obj;
                EventBus.post(new ServicesApplicationModelUpdatedEvent());
                return;
            }
        }
    }

    @Override // internal.DataLoader
    protected final void process(Object obj) {
        // The callback keeps a reference to this loader so it can write result back.
        ApiClient.send(new ServicesRequest(), new ServiceListCallback(this));
    }
}
