/*
 * A client-side binder proxy for the sign-in button creator interface named in the constructor.
 */
package o;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

public final class SignInButtonCreatorProxy extends BaseBinderProxy implements IInterface {
    SignInButtonCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    /**
     * Writes the wrapper and config into a data parcel and runs transaction 2. It then wraps the
     * strong binder read from the reply as an ObjectWrapper before recycling the reply.
     */
    public final ObjectWrapper newSignInButton(ObjectWrapper wrapper, zax config) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        ParcelHelper.writeParcelable(data, config);
        Parcel reply = transact(2, data);
        ObjectWrapper result =
                ObjectWrapper.Stub.asInterface(reply.
                        readStrongBinder());
        reply.recycle();
        return result;
    }
}
