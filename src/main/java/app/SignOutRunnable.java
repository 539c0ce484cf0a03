/*
 * When run, it disconnects the handler's connection client with a message made from the client's
 * class name and a sign-out reason.
 */
package app;

final class SignOutRunnable implements Runnable {
    final SignOutHandler handler;

    SignOutRunnable(SignOutHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        SignOutHandler signOutHandler = this.handler;
        signOutHandler.connection.client.disconnect(String.valueOf(signOutHandler.connection.client.getClass().getName()).concat(" disconnecting because it was signed out."));
    }
}
