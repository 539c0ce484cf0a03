/*
 * Maps WireValueType constants to fixed case numbers from 1 to 18, filled once by the static
 * initializer when the class is first loaded. The array is indexed by ordinal, so a lookup is
 * SWITCH_MAP[type.ordinal()]. For example DOUBLE's slot holds 1 and MESSAGE's slot holds 18,
 * whatever ordinals those constants have. The instance constructor does nothing; the table is the
 * only content.
 */
package common;

final class FieldTypeSwitchHolder {
    // Maps each WireValueType ordinal to its switch case index.
    static final int[] SWITCH_MAP = new int[WireValueType.values().length];

    static {
        // Each assignment sits in its own try block, so a NoSuchFieldError for one constant leaves
        // only that slot at 0 and the remaining assignments still run.
        try {
            SWITCH_MAP[WireValueType.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.UINT32.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.SFIXED32.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.SFIXED64.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.SINT32.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.SINT64.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.ENUM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.BYTES.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.STRING.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.GROUP.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[WireValueType.MESSAGE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
    }

    FieldTypeSwitchHolder() {
    }
}
