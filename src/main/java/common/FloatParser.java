/*
 * Reads one float through JsonValues.readFloat and returns it boxed after multiplying by scale, so
 * 2.0 with scale 1.5 gives 3.0.
 */
package common;

import java.io.IOException;

public final class FloatParser implements FloatScaler {
    public static final FloatParser INSTANCE = new FloatParser();

    @Override // o.FloatScaler
    public final Object parse(JsonReader2 reader, float scale) throws IOException {
        return Float.valueOf(JsonValues.readFloat(reader) * scale);
    }

    private FloatParser() {
    }
}
