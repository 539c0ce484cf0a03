/*
 * Binder interface for calls between processes under the descriptor
 * "androidx.room.IMultiInstanceInvalidationService". On the service side, Stub receives
 * transactions and sends codes 1, 2 and 3 to the abstract methods write, IconCompatParcelizer and
 * MediaBrowserCompat$CustomActionResultReceiver. On the client side, Proxy packs each call into a
 * Parcel and sends it with the same code through the remote binder. Because Stub reads the
 * arguments in exactly the order Proxy writes them, a change to one side must be matched on the
 * other.
 */
package o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService
extends IInterface {
    public void MediaBrowserCompat$CustomActionResultReceiver(int value, String[] names) throws RemoteException;

    public int write(RecyclerView$SavedState callback, String name) throws RemoteException;

    public void IconCompatParcelizer(RecyclerView$SavedState callback, int id) throws RemoteException;

    public abstract static class Stub
    extends Binder
    implements IMultiInstanceInvalidationService {
        /**
         * Registering the descriptor lets a lookup of this interface inside the same process
         * return this object directly, with no marshalling.
         */
        public Stub() {
            this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // 1598968902 is the interface transaction: answer with the descriptor
                        if (code != 1598968902) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                        return true;
                    }
                    // Code 3 writes no reply, because Proxy sends it one-way with a null reply
                    // Parcel.
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    this.MediaBrowserCompat$CustomActionResultReceiver(data.readInt(), data.createStringArray());
                    return true;
                }
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                // The callback binder is read first and the int second, which matches Proxy's
                // write order; writeNoException lets Proxy's readException return normally.
                this.IconCompatParcelizer(RecyclerView$SavedState.write.RemoteActionCompatParcelizer(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            // The result goes after the no-exception marker, since Proxy calls readException
            // before readInt.
            int result = this.write(RecyclerView$SavedState.write.RemoteActionCompatParcelizer(data.readStrongBinder()), data.readString());
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        static final class Proxy
        implements IMultiInstanceInvalidationService {
            /**
             * Fallback target, used only when transact returns false and this field has been set.
             */
            public static IMultiInstanceInvalidationService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(int value, String[] names) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(value);
                    data.writeStringArray(names);
                    // Flag 1 sends the call one-way, so it returns without waiting for the service
                    // and no reply is read. A false result from transact sends the same arguments
                    // to sDefaultImpl, if one is set.
                    if (this.mRemote.transact(3, data, null, 1) || sDefaultImpl == null) return;
                    sDefaultImpl.MediaBrowserCompat$CustomActionResultReceiver(value, names);
                }
                finally {
                    data.recycle();
                }
            }

            @Override
            public final int write(RecyclerView$SavedState callback, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // A null callback is sent as a null binder rather than failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeString(name);
                    if (!this.mRemote.transact(1, data, reply, 0) && sDefaultImpl != null) {
                        return sDefaultImpl.write(callback, name);
                    }
                    // readException rethrows any exception the service wrote, before the int is
                    // read.
                    reply.readException();
                    return reply.readInt();
                }
                finally {
                    // Both Parcels are recycled in finally, so this also happens on the fallback
                    // return and when an exception is thrown.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void IconCompatParcelizer(RecyclerView$SavedState callback, int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeInt(id);
                    if (!this.mRemote.transact(2, data, reply, 0) && sDefaultImpl != null) {
                        sDefaultImpl.IconCompatParcelizer(callback, id);
                        return;
                    }
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}
