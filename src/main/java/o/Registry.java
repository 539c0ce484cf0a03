/*
 * Holds a lazily set shared Registry: getInstance uses double-checked locking on the volatile
 * instance field and, on the first call, installs EMPTY, whose entries map is empty and immutable.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Registry {

  private final Map<Object, Object> entries;

  private static volatile Registry instance;

  private static boolean enabled = true;

  private static volatile boolean ready;
  private static final Registry EMPTY =
      new Registry(
          true);

  public static Registry getInstance() {
    Registry result = instance;
    if (result == null) {
      synchronized (Registry.class) {
        result = instance;
        if (result == null) {
          instance = result = EMPTY;
        }
      }
    }
    return result;
  }

  Registry() {
    entries = new HashMap<>();
  }

  /**
   * Backs EMPTY with Collections.emptyMap(), so nothing can be added to its entries.
   */
  private Registry(boolean empty) {
    entries = Collections.emptyMap();
  }
}
