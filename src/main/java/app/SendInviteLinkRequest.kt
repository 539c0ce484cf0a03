/*
 * Sends an invite link: two String arguments and an InviteLink, which JsonConverter turns into
 * text sent as an application/json request body, go to Service.send on a proxy built after the
 * adapter validates the Service interface.
 */
package app

import fi.op.android.lompsa.data.BaseResponse

import java.lang.reflect.Proxy

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The constructor keeps exactly three arguments, null-padding or truncating as needed.
 */
class SendInviteLinkRequest(vararg params: Any?) : ApiRequest(*params.copyOf(3)){
    @Throws(Exception::class)
    override fun execute(adapter: ServiceAdapter, vararg params: Any?): BaseResponse {
        // Service proxy backed by the adapter
        adapter.validateServiceInterface(ApiRequest.Service::class.java)
        val service = Proxy.newProxyInstance(
            ApiRequest.Service::class.java.classLoader, arrayOf<Class<*>>(ApiRequest.Service::class.java),
            ServiceInvocationHandler(adapter, ApiRequest.Service::class.java)
        ) as ApiRequest.Service
        return BaseResponse.execute(service.send(
            params[0] as String, params[1] as String, RequestBody.create(
                MediaType.parse("application/json"), JsonConverter().toJson(params[2] as InviteLink)
            )
        )).body
    }
}
