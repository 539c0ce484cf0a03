/*
 * Binder-style remote interface: reports a version and sends a source, name, extras bundle and
 * timestamp.
 */
package core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MediaRequestService extends IInterface {
  public int getVersion() throws RemoteException;
  public void send(String source, String name, Bundle extras, long timestamp) throws RemoteException;
}
