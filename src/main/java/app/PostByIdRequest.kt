/*
 * Sends one String through Service.post: execute has the adapter validate the Service interface
 * first, then builds a dynamic proxy routed through ServiceInvocationHandler and returns the body
 * from BaseResponse.execute.
 */
package app

import fi.op.android.lompsa.data.BaseResponse

import java.io.IOException
import java.lang.reflect.Proxy

/**
 * copyOf(1) keeps just the first constructor argument, so ("a", "b") reaches ApiRequest as ["a"].
 */
class PostByIdRequest(vararg params: Any?) : ApiRequest(*params.copyOf(1)){

    @Throws(BaseResponse.HttpStatusException::class, IOException::class)
    override fun execute(adapter: ServiceAdapter, vararg params: Any?): BaseResponse {
        // Service proxy backed by the adapter
        adapter.validateServiceInterface(ApiRequest.Service::class.java)
        val service = Proxy.newProxyInstance(
            ApiRequest.Service::class.java.classLoader, arrayOf<Class<*>>(ApiRequest.Service::class.java),
            ServiceInvocationHandler(adapter, ApiRequest.Service::class.java)
        ) as ApiRequest.Service
        return BaseResponse.execute(service.post(params[0] as String)).body
    }
}
