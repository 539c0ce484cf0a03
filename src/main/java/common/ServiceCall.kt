/*
 * Performs one service request by calling BaseServiceCall.Service through a proxy that routes to
 * the given adapter, and returns the resulting BaseResponse.
 */
package common

import fi.op.android.lompsa.data.BaseResponse
import java.lang.reflect.Proxy

/**
 * copyOf(1) always passes exactly one argument: ("a","b") becomes ["a"], and no arguments become
 * [null].
 */
class ServiceCall(vararg params: Any?) : BaseServiceCall(*params.copyOf(1)) {
    @Throws(Exception::class)
    override fun perform(adapter: ServiceAdapter, vararg params: Any?): BaseResponse {
        adapter.validateServiceInterface(BaseServiceCall.Service::class.java)
        // Dynamic proxy that routes the service interface calls through the adapter
        val proxyInstance = Proxy.newProxyInstance(BaseServiceCall.Service::class.java.classLoader, arrayOf<Class<*>>(BaseServiceCall.Service::class.java), ProxyInvocationHandler(adapter, BaseServiceCall.Service::class.java))
        // The first argument must be a String, or the cast below throws.
        val obj = params[0]
        return BaseResponse.execute(
                (proxyInstance as BaseServiceCall.Service).request(obj as String)).result as BaseResponse
    }
}
