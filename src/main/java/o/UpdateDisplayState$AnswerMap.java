/*
 * Runs one remote call. It registers the interface with the binding, builds a dynamic proxy whose
 * handler carries the binding and the interface, calls write with args[0] and args[1], and returns
 * the write field of the wrapped result.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class UpdateDisplayState$AnswerMap extends MixpanelFCMMessagingService {
    public UpdateDisplayState$AnswerMap(Object... args) {
        super(args);
    }

    @Override
    public final BaseResponse IconCompatParcelizer(AddExpenseToGroupPage_ViewBinding binding, Object... args) throws Exception {
        binding.RemoteActionCompatParcelizer(MixpanelFCMMessagingService.write.class);
        // args needs at least two entries, a String and a CrashlyticsCore; otherwise the index or
        // cast throws before any call is made.
        return (readCachedCrashlyticsInstallId) BaseResponse.IconCompatParcelizer(((MixpanelFCMMessagingService.write) Proxy.newProxyInstance(MixpanelFCMMessagingService.write.class.getClassLoader(), new Class[]{MixpanelFCMMessagingService.write.class}, new AddExpenseToGroupPage_ViewBinding$5(binding, MixpanelFCMMessagingService.write.class))).write((String) args[0], (CrashlyticsCore) args[1])).write;
    }
}
