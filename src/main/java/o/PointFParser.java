/*
 * Reads a point from JSON and scales both coordinates by the factor f: arrays and objects go to
 * PointParser, a bare number starts an x, y pair read here, and any other token throws
 * IllegalArgumentException.
 */
package o;

import android.graphics.PointF;

import java.io.IOException;

public final class PointFParser implements FloatScaler {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public final Object read(JsonReader2 jsonReader, float f) throws IOException {
        JsonReader2.JsonToken peek = jsonReader.peek();
        if (peek == JsonReader2.JsonToken.BEGIN_ARRAY) {
            return PointParser.parse(jsonReader, f);
        }
        if (peek == JsonReader2.JsonToken.BEGIN_OBJECT) {
            return PointParser.parse(jsonReader, f);
        }
        if (peek == JsonReader2.JsonToken.NUMBER) {
            // x and y given as two plain numbers; any further values are skipped
            Object pointF = new PointF(((float) jsonReader.nextDouble()) * f, ((float) jsonReader.nextDouble()) * f);
            // Skipping the remaining values moves the reader to the end of the enclosing
            // container; for values 2, 3, 9 with f 0.5 the result is (1, 1.5) and 9 is skipped.
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return pointF;
        }
        StringBuilder stringBuilder = new StringBuilder("Cannot convert json to point. Next token is ");
        stringBuilder.append(peek);
        throw new IllegalArgumentException(stringBuilder.toString());
    }
}
