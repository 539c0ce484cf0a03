/*
 * Updates an expense: the ExpenseCreationData in params[2] becomes JSON, gains null image fields
 * if needed, and is sent with two String ids to Service.update on a proxy built after the adapter
 * validates the Service interface.
 */
package app

import fi.op.android.lompsa.data.BaseResponse

import java.lang.reflect.Proxy

import okhttp3.MediaType
import okhttp3.RequestBody

class UpdateExpenseRequest(vararg params: Any?) : ApiRequest(*params.copyOf(3)){

    @Throws(Exception::class)
    override fun execute(adapter: ServiceAdapter, vararg params: Any?): BaseResponse {
        // Service proxy backed by the adapter
        adapter.validateServiceInterface(ApiRequest.Service::class.java)
        val service = Proxy.newProxyInstance(
            ApiRequest.Service::class.java.classLoader, arrayOf<Class<*>>(ApiRequest.Service::class.java),
            ServiceInvocationHandler(adapter, ApiRequest.Service::class.java)
        ) as ApiRequest.Service
        val first = params[0] as String
        val second = params[1] as String
        val text = JsonConverter().toJson(params[2] as ExpenseCreationData)
        // Missing image fields are sent as null
        val imgUrl = if (text.contains("image_url"))
            text else
            "{\"image_url\":null,\"thumbnail_url\":null, ${text.substring(1, text.length)}"
        return BaseResponse.execute(service.update(
            first, second, RequestBody.create(
                MediaType.parse("application/json"), imgUrl
            )
        )).body
    }
}
