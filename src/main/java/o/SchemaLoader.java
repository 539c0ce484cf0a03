/*
 * Holds two map schemas, each made once when the class loads: one found by reflection and one
 * built in.
 */
package o;

final class SchemaLoader {
    /**
     * Is null when the protobuf class is missing or has no usable no-argument constructor.
     */
    private static final MapSchema LOADED_SCHEMA = loadSchema();
    private static final MapSchema BUILT_IN_SCHEMA = new JsonWriterHelper();

    static MapSchema getLoadedSchema() {
        return LOADED_SCHEMA;
    }

    static MapSchema getBuiltInSchema() {
        return BUILT_IN_SCHEMA;
    }

    // Returns null when the class cannot be loaded or instantiated.
    private static MapSchema loadSchema() {
        // Any exception, such as ClassNotFoundException, is caught and turns into a null result,
        // so class loading does not fail.
        try {
            return (MapSchema) Class
                    .forName("com.google.protobuf.MapFieldSchemaFull")
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
