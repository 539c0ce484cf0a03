/*
 * Deferred remote call that sends one user property, made of origin, name, converted value and
 * flag, to the interface held by a removeRequestBodyHandler when write() runs.
 */
package o;

import android.os.RemoteException;

final class SetUserPropertyCall extends removeRequestBodyHandler.write {
    private final String origin;
    private final String name;
    private final Object value;
    private final removeRequestBodyHandler handler;
    private final boolean flag;

    SetUserPropertyCall(removeRequestBodyHandler handler, String origin, String name, Object value, boolean flag) {
        // Binds this inner-class instance to handler as its enclosing object.
        handler.super();
        this.handler = handler;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    @Override
    final void write() throws RemoteException {
        // The value goes through ColorPropConverter before sending, and the inherited
        // IconCompatParcelizer field is passed last; a RemoteException is left to the caller.
        this.handler.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.setUserProperty(this.origin, this.name, ColorPropConverter.MediaBrowserCompat$CustomActionResultReceiver(this.value), this.flag, this.IconCompatParcelizer);
    }
}
