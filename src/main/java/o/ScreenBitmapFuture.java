/*
 * Future that also accepts a listener together with the executor to run it on.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ScreenBitmapFuture<V>
                         extends Future<V>
{
  void addListener(Runnable listener, Executor executor);
}
