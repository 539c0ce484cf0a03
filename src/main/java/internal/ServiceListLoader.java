package internal;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ServiceListLoader extends DataLoader {
    @Override // internal.DataLoader
    protected final void onLoaded(BaseResponse response) {
        Events.post(new ServicesUpdatedEvent());
    }

    @Override // internal.DataLoader
    protected final void onLoadFailed(RequestError volleyError) {
        Events.post(new ServicesUpdatedEvent(volleyError));
    }

    @Override // internal.DataLoader
    protected final void clear() {
        // After this, findService returns null and getGrantedServices returns an empty list.
        if (this.data != null) {
            this.data = null;
        }
    }

    /**
     * Returns null when nothing is loaded, the list is empty or no id matches. Each service id
     * must be non-null.
     */
    public final ServiceInfo findService(String str) {
        List<ServiceInfo> list = (List<ServiceInfo>) (List) this.data;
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
     * Requires loaded data: unlike findService, there is no null check here.
     */
    public final List<ServiceInfo> getEnabledServices() {
        ArrayList arrayList = new ArrayList();
        for (ServiceInfo serviceInfo : (List<ServiceInfo>) (List) this.data) {
            if (serviceInfo.enabled) {
                arrayList.add(serviceInfo);
            }
        }
        return arrayList;
    }

    // Services whose consent data carries a non-empty "granted" value.
    public final List<ServiceInfo> getGrantedServices() {
        ArrayList arrayList = new ArrayList();
        List<ServiceInfo> list = (List<ServiceInfo>) (List) this.data;
        if (list != null) {
            for (ServiceInfo serviceInfo : list) {
                // Null or empty "{}" consent counts as not granted.
                if (!(serviceInfo.consent == null || serviceInfo.consent.toString().equals("{}"))) {
                    try {
                        String granted = new JsonMapper().toTree(serviceInfo.consent).asObject().members.get("granted").asString();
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
     * Only the first service with a matching id is updated. The event is posted only when a match
     * is found, and loaded data is required.
     */
    public final void setServiceData(String str, Object obj) {
        for (ServiceInfo serviceInfo : (List<ServiceInfo>) (List) this.data) {
            if (serviceInfo.id.equals(str)) {
                serviceInfo.consent = obj;
                Events.post(new ServicesUpdatedEvent());
                return;
            }
        }
    }

    @Override // internal.DataLoader
    protected final void load(Object obj) {
        // The argument is ignored; every load asks for the full list.
        ApiClient.send(new ServicesRequest(), new ServiceListCallback(this));
    }
}
