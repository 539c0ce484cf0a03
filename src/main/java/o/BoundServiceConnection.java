/*
 * Shares one Android bound-service connection among several client ServiceConnections. bind asks
 * the supervisor's connection tracker to bind with the config's intent and flags, and on success
 * posts a timeout message (what 1, tagged with the config) on the supervisor's handler. The
 * connect and disconnect callbacks cancel that message, store the binder and component name, and
 * fan the event out to every registered client under the supervisor's lock. unbind cancels the
 * timeout and releases the binding. State codes are 1 connected, 2 disconnected and 3 binding.
 */
package o;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

final class BoundServiceConnection implements ServiceConnection, SupervisedConnection {

  /**
   * Maps each client key to the connection that receives forwarded callbacks; callbacks go to the
   * values, while lookup and removal use the keys.
   */
  private final Map<ServiceConnection, ServiceConnection> connections;
  /**
   * True only while the last bindService call reported success and unbind has not run since.
   */
  private boolean bound;
  // 1 = connected, 2 = disconnected, 3 = binding
  private int state;
  private IBinder binder;
  private ComponentName componentName;

  /**
   * Supplies the bind intent and flags, and also tags this connection's timeout messages so they
   * can be removed selectively.
   */
  private final ConnectionConfig destroyListener;
  final ConnectionSupervisor supervisor;

  public BoundServiceConnection(ConnectionSupervisor instance, ConnectionConfig config) {
    supervisor = instance;
    destroyListener = config;
    connections = new HashMap<ServiceConnection, ServiceConnection>();
    // Starts disconnected; no binder is available until bind succeeds and the service connects.
    state = 2;
  }

  /**
   * The timeout is cancelled before unbinding so it cannot fire for a connection that is already
   * released; the id argument is not used.
   */
  public void unbind(String id) {
    supervisor.handler.removeMessages(1, destroyListener);
    supervisor.connectionTracker.unbindService(supervisor.context, this);
    bound = false;
    state = 2;
  }

  public void bind(String id) {
    // State reads 3 while the system resolves the service.
    state = 3;
    bound = supervisor.connectionTracker.bindService(
        supervisor.context,
        id,
        destroyListener.createIntent(supervisor.context),
        this,
        destroyListener.getBindFlags());
    // The callbacks remove this message, so it only fires if neither callback arrives within
    // bindTimeoutMillis.
    if (bound) {
      Message message = supervisor.handler.obtainMessage(1, destroyListener);
      supervisor.handler.sendMessageDelayed(message, supervisor.bindTimeoutMillis);
    } else {
      // On failure the state returns to disconnected and an unbind is still attempted; the
      // IllegalArgumentException the platform throws for an unregistered connection is swallowed.
      state = 2;
      try {
        supervisor.connectionTracker.unbindService(supervisor.context, this);
      } catch (IllegalArgumentException ignore) {
      }
    }
  }

  public boolean hasConnection(ServiceConnection connection) {
    return connections.containsKey(connection);
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    // The lock keeps client registration and state reads consistent with this fan-out.
    synchronized (ConnectionSupervisor.getLock(supervisor)) {
      supervisor.handler.removeMessages(1, destroyListener);
      this.binder = binder;
      componentName = name;
      for (ServiceConnection connection : connections.values()) {
        connection.onServiceConnected(name, binder);
      }
      // Clients are notified before the state becomes 1, all inside the lock.
      state = 1;
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    synchronized (ConnectionSupervisor.getLock(supervisor)) {
      supervisor.handler.removeMessages(1, destroyListener);
      // The binder is cleared, but componentName keeps the name of the service that disconnected.
      binder = null;
      componentName = name;
      for (ServiceConnection connection : connections.values()) {
        connection.onServiceDisconnected(name);
      }
      state = 2;
    }
  }

  /**
   * serviceName is ignored; putting the same destination again replaces its source.
   */
  public void addConnection(ServiceConnection destination, ServiceConnection source,
      String serviceName) {
    connections.put(destination, source);
  }

  public void removeConnection(ServiceConnection connection, String serviceName) {
    connections.remove(connection);
  }

  public boolean hasNoConnections() {
    return connections.isEmpty();
  }

  public boolean isBound() {
    return bound;
  }

  public int getState() {
    return state;
  }

  public IBinder getBinder() {
    return binder;
  }

  public ComponentName getComponentName() {
    return componentName;
  }
}
