/*
 * Passes onStartCommand.write to the binding's RemoteActionCompatParcelizer and builds a dynamic
 * proxy of that interface, backed by a ProxyInvocationHandler over the same binding. It then calls
 * the proxy's MediaBrowserCompat$CustomActionResultReceiver method and passes the result through
 * BaseResponse.IconCompatParcelizer and a cast to populateBinaryImagesList. The method returns
 * that object's write field.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.lang.reflect.Proxy;

public final class ProxyResponseRequest extends onStartCommand {
    @Override
    public final BaseResponse IconCompatParcelizer(AddExpenseToGroupPage_ViewBinding binding, Object[] args) throws Exception {
        binding.RemoteActionCompatParcelizer(onStartCommand.write.class);
        return ((populateBinaryImagesList) BaseResponse.IconCompatParcelizer(((onStartCommand.write) Proxy.newProxyInstance(onStartCommand.write.class.getClassLoader(), new Class[]{onStartCommand.write.class}, new ProxyInvocationHandler(binding, onStartCommand.write.class)))
                .MediaBrowserCompat$CustomActionResultReceiver())).write;
    }
}
