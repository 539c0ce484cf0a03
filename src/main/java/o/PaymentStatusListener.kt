/*
 * Handles PaymentStatus messages from the WebSocketClient for one PaymentSession. FAILED and
 * CHARGED both mark the session inactive, close it in the client and mark it finished. CHARGED
 * first posts PaymentChargedTask to the UI thread. Other states and other event types are ignored.
 */
package o

internal class PaymentStatusListener(private val encoder: PaymentSession) : WebSocketClient.MessageListener {
    override fun process(event: Any?) {
        val sessionEncoder = encoder
        if (event is PaymentStatus) {
            val sessionType = event
            when (sessionType.state) {
                "FAILED" -> {
                    sessionEncoder.setActive(false)
                    val webSocketClient = WebSocketClient.getInstance()
                    val closed = webSocketClient.close(sessionEncoder.sessionId)
                    // The shared socket is closed, with the WebSocket normal-closure code 1000,
                    // only when this session was removed and no other sessions remain.
                    if (closed && webSocketClient.sessions.isEmpty() && webSocketClient.socket != null) {
                        webSocketClient.socket.close(1000, "bye")
                    }
                    sessionEncoder.setFinished(true)
                }
                "CHARGED" -> {
                    fi.op.android.lompsa.app.Pivo.getInstance()
                        .runOnUiThread(PaymentChargedTask(sessionType))
                    sessionEncoder.setActive(false)
                    val webSocketClient = WebSocketClient.getInstance()
                    val closed = webSocketClient.close(sessionEncoder.sessionId)
                    if (closed && webSocketClient.sessions.isEmpty() && webSocketClient.socket != null) {
                        webSocketClient.socket.close(1000, "bye")
                    }
                    sessionEncoder.setFinished(true)
                }
                else -> {}
            }
        }
    }
}
