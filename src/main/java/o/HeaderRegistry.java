package o;

import java.util.HashMap;
import java.util.Map;

/** Collects writers per class and builds a {@link HeaderProcessor} from them. */
public final class HeaderRegistry implements HeaderConfig {
  public static final int NONE = 0;

  private static final HeaderWriter<Object> DEFAULT_HEADERS = HeaderWriters.DEFAULT;

  /**
   * Keyed by exact class, so a subclass needs its own entry.
   */
  private final Map<Class<?>, HeaderWriter<?>> headers;
  private final Map<Class<?>, HeaderReader<?>> readers;
  private final HeaderWriter<Object> defaultHeaders;

  /** Constructs a new registry with no headers registered. */
  public HeaderRegistry() {
    this.headers = new HashMap<>();
    this.readers = new HashMap<>();
    this.defaultHeaders = DEFAULT_HEADERS;
  }

  /** Builds the {@link HeaderProcessor} represented by this registry. */
  public HeaderProcessor build() {
    // Maps are copied, so registering later does not change processors that were already built.
    return new HeaderProcessor(
        new HashMap<>(headers),
        new HashMap<>(readers),
        defaultHeaders);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> HeaderConfig register(Class<T> clazz, HeaderWriter<? super T> writer) {
    headers.put(clazz, writer);
    // Registering a writer drops any reader for the same class, so only the latest registration
    // for that class applies.
    readers.remove(clazz);
    return this;
  }
}
