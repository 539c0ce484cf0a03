/*
 * After a payment is confirmed, opens the transaction details page for the accept response, sets
 * the purchase manager to loading and dispatches a null event through the event service. Errors
 * and completion are ignored.
 */
package o

import fi.op.android.lompsa.app.Pivo
import fi.op.android.lompsa.data.BaseResponse
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page

internal class SessionPaymentResultCallback(private val listener: SessionPaymentListener) : RequestClient.ResponseListener {
    override fun onResponse(response: BaseResponse) {
        val root = response as PaymentAcceptResponse
        Navigator.openPage(P2PTransactionDetails2Page(Pivo.appContext(), root, false))
        listener.owner.owner.setLoading(true)
        (ServiceLocator.get(ServiceLocator.EventService::class.java) as ServiceLocator.EventServiceImpl).dispatch(null)
    }

    override fun onError(service: RequestError) {
    }

    override fun onComplete() {
    }
}
