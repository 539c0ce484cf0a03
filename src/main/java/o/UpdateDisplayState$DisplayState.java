/*
 * AWS-kind request that looks up one payment by id. It registers the endpoint interface with the
 * binding, builds a proxy for it, calls the v2 p2b method with args[0] and returns the write field
 * of the wrapped result as a BaseResponse.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class UpdateDisplayState$DisplayState extends UpdateDisplayState$DisplayState$InAppNotificationState {
    public UpdateDisplayState$DisplayState(Object... args) {
        super(args);
    }

    @Override
    public final BaseResponse IconCompatParcelizer(AddExpenseToGroupPage_ViewBinding binding, Object... args) throws Exception {
        // Registration happens before the proxy is built, the same order the sibling request
        // classes use.
        binding.RemoteActionCompatParcelizer(UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer.class);
        // args[0] must be a String id; a missing or non-String first argument throws before the
        // call.
        return (BaseResponse) BaseResponse.IconCompatParcelizer(((UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer) Proxy.newProxyInstance(UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer.class.getClassLoader(), new Class[]{UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer.class}, new AddExpenseToGroupPage_ViewBinding$5(binding, UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer.class))).MediaBrowserCompat$CustomActionResultReceiver((String) args[0])).write;
    }
}
