/*
 * Declares a remote barcode detector as an Android IInterface: callers hand it a wrapped image
 * plus metadata, get back detected barcodes from detect or detectBatch, and can call release.
 */
package o;

import android.os.IInterface;
import android.os.RemoteException;

public interface BarcodeService extends IInterface
{
    com.google.android.gms.vision.barcode.Barcode[] detect(final ObjectWrapper wrappedImage,
            final com.google.android.gms.internal.vision.zzp metadata) throws RemoteException;
    
    com.google.android.gms.vision.barcode.Barcode[] detectBatch(final ObjectWrapper wrappedImage,
            final com.google.android.gms.internal.vision.zzp metadata) throws RemoteException;
    
    void release() throws RemoteException;
}
