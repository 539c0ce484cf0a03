/*
 * Lookup table from each ProtoFieldType constant's ordinal to a fixed number from 1 to 17, so code
 * can branch on a value that does not change if the enum's constants are reordered. The static
 * initializer fills it once at class load; the array is sized to the enum, so any constant not
 * listed keeps the default 0.
 */
package core;

final class WireTypeMap {
    // Maps each field type's ordinal to a fixed index; constants missing at runtime are skipped.
    static final int[] FIELD_TYPE_INDEX = new int[ProtoFieldType.values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves the other
        // entries filled.
        try {
            // If BOOL were declared third, its ordinal would be 2, so FIELD_TYPE_INDEX[2] would
            // hold 1.
            FIELD_TYPE_INDEX[ProtoFieldType.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.FIXED32.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.SFIXED32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.SFIXED64.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.FLOAT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.ENUM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.INT32.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.UINT32.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.INT64.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.UINT64.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.MESSAGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.SINT32.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.SINT64.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_INDEX[ProtoFieldType.STRING.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * No-op constructor; the class exists only to hold the static table.
     */
    WireTypeMap() {
    }
}
