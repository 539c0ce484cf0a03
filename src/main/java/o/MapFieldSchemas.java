package o;

/**
 * Holds two MapSchema singletons: a lite schema built directly, and a full schema loaded by
 * reflection at class initialisation, which is null if that class is absent or cannot be
 * constructed.
 */
final class MapFieldSchemas {
  private static final MapSchema FULL_SCHEMA = loadFullSchema();
  private static final MapSchema LITE_SCHEMA = new MapFieldSchemaLite();

  static MapSchema fullSchema() {
    return FULL_SCHEMA;
  }

  static MapSchema liteSchema() {
    return LITE_SCHEMA;
  }

  // Null when the full schema class cannot be loaded
  private static MapSchema loadFullSchema() {
    try {
      Class<?> cls = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      return (MapSchema) cls.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
