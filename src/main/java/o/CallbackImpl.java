/*
 * Handles two kinds of Handler messages against the connection map exposed by CatalystInstance,
 * each keyed by the ConnectionConfig in message.obj. A what of 1 treats a record still in state 3
 * as timed out and reports it disconnected; a what of 0 unbinds and drops a record with no
 * clients. Both run under the map's monitor, and any other what returns false so the Handler
 * handles it itself.
 */
package o;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class CallbackImpl implements Handler.Callback {
    final CatalystInstance instance;

    CallbackImpl(CatalystInstance catalystInstance, SyntheticAccess access) {
        this.instance = catalystInstance;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                synchronized (CatalystInstance.getConnectionMap(this.instance)) {
                    ConnectionConfig config = (ConnectionConfig) message.obj;
                    ConnectionRecord record = (ConnectionRecord) CatalystInstance.getConnectionMap(this.instance).get(config);
                    // Only state 3 is acted on; a missing record or one in another state is left
                    // alone.
                    if (record != null && record.getState() == 3) {
                        String description = String.valueOf(config);
                        // Capacity is the description's length plus 47, the prefix length: a
                        // 20-character description gives 67, exactly the message size. The new
                        // Exception adds a stack trace to the log.
                        Log.e("GmsClientSupervisor", new StringBuilder(String.valueOf(description).length() + 47).append("Timeout waiting for ServiceConnection callback ").append(description).toString(), new Exception());
                        ComponentName componentName = record.getComponentName();
                        // Falls back from the record's component name to the config's, then to one
                        // built from the config's package name with class "unknown".
                        if (componentName == null) {
                            componentName = config.getComponentName();
                        }
                        if (componentName == null) {
                            String packageName = config.getPackageName();
                            Checks.checkNotNull(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        record.onServiceDisconnected(componentName);
                    }
                }
                return true;
            case 0:
                synchronized (CatalystInstance.getConnectionMap(this.instance)) {
                    ConnectionConfig config = (ConnectionConfig) message.obj;
                    ConnectionRecord record = (ConnectionRecord) CatalystInstance.getConnectionMap(this.instance).get(config);
                    if (record != null && record.hasNoClients()) {
                        // Unbinds only when bound, but removes the entry either way once it has no
                        // clients.
                        if (record.isBound()) {
                            record.unbind("GmsClientSupervisor");
                        }
                        CatalystInstance.getConnectionMap(this.instance).remove(config);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
