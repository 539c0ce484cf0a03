/*
 * Posts two String ids: after the adapter validates the Service interface, a proxy routed through
 * ServiceInvocationHandler makes the Service.post call, and the body from BaseResponse.execute is
 * returned.
 */
package app

import fi.op.android.lompsa.data.BaseResponse

import java.io.IOException
import java.lang.reflect.Proxy

/**
 * copyOf(2) pads with null or truncates: ("a") becomes ["a", null], and ("a", "b", "c") becomes
 * ["a", "b"].
 */
class PostByIdsRequest(vararg params: Any?) : ApiRequest(*params.copyOf(2)){

    @Throws(BaseResponse.HttpStatusException::class, IOException::class)
    override fun execute(adapter: ServiceAdapter, vararg params: Any?): BaseResponse {
        // Service proxy backed by the adapter
        adapter.validateServiceInterface(ApiRequest.Service::class.java)
        val service = Proxy.newProxyInstance(
            ApiRequest.Service::class.java.classLoader, arrayOf<Class<*>>(ApiRequest.Service::class.java),
            ServiceInvocationHandler(adapter, ApiRequest.Service::class.java)
        ) as ApiRequest.Service
        return BaseResponse.execute(service.post(params[0] as String, params[1] as String)).body
    }
}
