/*
 * Client-side binder proxy that asks a remote account-accessor interface for an Account and
 * unparcels the typed reply.
 */
package o;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy extends ReadableMapKeySetIterator implements UnknownCppException {
    AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        // Sends transaction code 2 with the data parcel from obtainData(). The reply parcel is
        // recycled only after the Account has been read from it.
        Parcel parcel = read(2, obtainData());
        Account account = ParcelReader.readTyped(parcel, Account.CREATOR);
        parcel.recycle();
        return account;
    }
}
