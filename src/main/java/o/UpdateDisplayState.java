/*
 * AWS-kind request that calls the v1 p2p endpoint for the payment id in args[0] through a proxy of
 * the endpoint interface. That endpoint yields Void, so the wrapped result is dropped and a new
 * empty BaseResponse is returned instead.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class UpdateDisplayState extends UpdateDisplayState$DisplayState$InAppNotificationState {
    public UpdateDisplayState(Object... args) {
        super(args);
    }

    @Override
    public final BaseResponse IconCompatParcelizer(AddExpenseToGroupPage_ViewBinding binding, Object... args) throws Exception {
        binding.RemoteActionCompatParcelizer(UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer.class);
        // args[0] must be a String, and the value returned by the wrapping call is not used.
        BaseResponse.IconCompatParcelizer(((UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer) Proxy.newProxyInstance(UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer.class.getClassLoader(), new Class[]{UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer.class}, new AddExpenseToGroupPage_ViewBinding$5(binding, UpdateDisplayState$DisplayState$InAppNotificationState.IconCompatParcelizer.class))).write((String) args[0]));
        return new BaseResponse();
    }
}
