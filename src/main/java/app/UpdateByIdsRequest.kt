/*
 * Calls Service.update with two Strings on a proxy built after the adapter validates the Service
 * interface, and returns the body from BaseResponse.execute.
 */
package app

import fi.op.android.lompsa.data.BaseResponse

import java.lang.reflect.Proxy

class UpdateByIdsRequest (vararg params: Any?) : ApiRequest(*params.copyOf(2)){
    @Throws(Exception::class)
    override fun execute(adapter: ServiceAdapter, vararg params: Any?): BaseResponse {
        // Service proxy backed by the adapter
        adapter.validateServiceInterface(ApiRequest.Service::class.java)
        val service = Proxy.newProxyInstance(
            ApiRequest.Service::class.java.classLoader, arrayOf<Class<*>>(ApiRequest.Service::class.java),
            ServiceInvocationHandler(adapter, ApiRequest.Service::class.java)
        ) as ApiRequest.Service
        // The !! makes a null body throw NullPointerException instead of being returned.
        return BaseResponse.execute(service
            .update(params[0] as String, params[1] as String)).body!!
    }
}
