/*
 * Immutable event record holding an id, a transport name, a config, a time, an uptime and a map of
 * string values. The builder's typed put methods store every value as a string, and the typed
 * getters parse it back.
 */
package common;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class EventInternal {

  public abstract Integer getId();

  public abstract String getTransportName();

  public abstract EventConfig getEventConfig();

  public abstract long getTime();

  protected abstract Map<String, String> getValues();

  /**
   * Returns a read-only view, so callers cannot change the event's values through it.
   */
  public final Map<String, String> getMap() {
    return Collections.unmodifiableMap(getValues());
  }

  /**
   * A missing key gives 0, and a non-numeric string makes Integer.valueOf throw
   * NumberFormatException. For example, a stored "42" returns 42.
   */
  public final int getInt(String key) {
    String value = getValues().get(key);
    return value == null ? 0 : Integer.valueOf(value);
  }

  public final long getLong(String key) {
    String value = getValues().get(key);
    return value == null ? 0 : Long.valueOf(value);
  }

  /**
   * A missing key gives an empty string rather than null.
   */
  public final String getString(String key) {
    String value = getValues().get(key);
    return value == null ? "" : value;
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setId(Integer id);

    protected abstract Map<String, String> getValues();

    public abstract Builder setTransportName(String transportName);

    public abstract Builder setEventConfig(EventConfig eventConfig);

    public abstract Builder setTime(long time);

    public abstract Builder setUptime(long uptime);

    protected abstract Builder setValues(Map<String, String> values);

    public abstract EventInternal build();

    public final Builder putString(String key, String value) {
      getValues().put(key, value);
      return this;
    }

    /**
     * String.valueOf keeps the round trip exact: putLong(k, 5L) stores "5", and getLong(k) later
     * returns 5.
     */
    public final Builder putLong(String key, long value) {
      getValues().put(key, String.valueOf(value));
      return this;
    }

    public final Builder putInt(String key, int value) {
      getValues().put(key, String.valueOf(value));
      return this;
    }
  }

  /**
   * The values map is copied, so puts on the returned builder leave this event's map unchanged.
   */
  public final Builder toBuilder() {
    return new AutoValue_AnimatedNodeView.Builder()
        .setTransportName(getTransportName())
        .setId(getId())
        .setEventConfig(getEventConfig())
        .setTime(getTime())
        .setUptime(getUptime())
        .setValues(new HashMap<>(getValues()));
  }

  public abstract long getUptime();
}
