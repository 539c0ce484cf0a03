/*
 * Performs a getMessageId request through a dynamic Api proxy whose handler wraps the binding, and
 * returns the result field of BaseResponse.execute cast to MessageIdResponse.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class MessageIdCall extends ServiceMethodCall {

    public MessageIdCall(Object... args) {
        super(args);
    }

    /**
     * args[0] must be a String or null, or the cast throws.
     */
    @Override
    public final BaseResponse perform(AddExpenseToGroupPage_ViewBinding binding, Object... args)
            throws Exception {
        binding.RemoteActionCompatParcelizer(Api.class);
        return (MessageIdResponse) BaseResponse.execute(((Api) Proxy
                .newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new AddExpenseToGroupPage_ViewBinding$5(binding, Api.class)))
                .getMessageId((String) args[0])).result;
    }
}
