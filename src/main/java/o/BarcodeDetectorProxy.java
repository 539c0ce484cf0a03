/*
 * Client-side binder proxy for a remote barcode detector. Each call builds a parcel from
 * obtainData and sends it to the remote side under a fixed transaction code: 1 for start, 2 for
 * detect and 3 for stop.
 */
package o;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.firebase_ml.zzsb;

public final class BarcodeDetectorProxy extends BaseBinderProxy implements BarcodeDetectorBinder {
    BarcodeDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.firebase.ml.vision.barcode.internal.IBarcodeDetector");
    }

    @Override
    public final void start() throws RemoteException {
        transact(1, obtainData());
    }

    @Override
    public final ObjectHandle detect(ObjectHandle objectHandle, zzsb zzsb) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeStrongInterface(data, objectHandle);
        ParcelUtil.writeParcelable(data, zzsb);
        // detect is the only call that waits for a reply. The reply's strong binder is read and
        // wrapped as an ObjectHandle, and only then is the reply parcel recycled.
        Parcel reply = transactForResult(2, data);
        ObjectHandle result = ObjectHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void stop() throws RemoteException {
        transact(3, obtainData());
    }
}
