/*
 * Receives OkHttp WebSocket events for one WebsocketController. Text frames are posted to the main
 * activity's UI thread in a MessageTask, and dispatch hands text to the controller's
 * handleMessage. A close from the peer is answered and the socket is cancelled. When the socket
 * has closed, the controller's socket reference is cleared.
 */
package o;

import fi.op.android.lompsa.app.Pivo;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class SocketListener extends WebSocketListener {

    final WebsocketController controller;

    SocketListener(final WebsocketController controller) {
        this.controller = controller;
    }

    @Override
    public final void onMessage(final WebSocket webSocket, final String str) {
        // MessageTask gets this listener and the raw text, so that work runs on the UI thread and
        // not on OkHttp's reader thread.
        Pivo.getMainActivity().runOnUiThread(new MessageTask(this, str));
    }

    @Override
    public final void onMessage(final WebSocket webSocket, final okio.ByteString byteString) {
        byteString.utf8();
    }

    @Override
    public final void onOpen(final WebSocket webSocket, final Response response) {
    }

    @Override
    public final void onClosing(final WebSocket webSocket, final int code, final String reason) {
        // Answers the peer's close with normal code 1000, then cancel drops the connection at once
        // without waiting for the handshake to finish.
        webSocket.close(1000, "bye");
        webSocket.cancel();
    }

    @Override
    public final void onClosed(final WebSocket webSocket, final int code, final String reason) {
        // A null socket makes removeListener skip its close call.
        controller.webSocket = null;
    }

    static void dispatch(final SocketListener listener, final String message) {
        WebsocketController.handleMessage(listener.controller, message);
    }

    @Override
    public final void onFailure(final WebSocket webSocket, final Throwable th, final Response response) {
    }
}
