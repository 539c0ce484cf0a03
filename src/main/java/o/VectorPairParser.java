/*
 * Reads two numbers, bare or wrapped in an array, and returns them as a PlaceholderUser, each
 * divided by 100 and multiplied by the scale f. For example, [50, 200] with f = 2 gives 1 and 4.
 */
package o;

import java.io.IOException;

public final class VectorPairParser implements FloatScaler {
    public static final VectorPairParser INSTANCE = new VectorPairParser();

    private VectorPairParser() {
    }

    @Override
    public final Object read(JsonReader2 jsonReader2, float f) throws IOException {
        boolean inArray = jsonReader2.peek() == JsonReader2.Token.BEGIN_ARRAY;
        if (inArray) {
            jsonReader2.beginArray();
        }
        float first = (float) jsonReader2.nextDouble();
        float second = (float) jsonReader2.nextDouble();
        while (jsonReader2.write()) {
            jsonReader2.skipValue();
        }
        if (inArray) {
            jsonReader2.read();
        }
        return new PlaceholderUser((first / 100.0f) * f, (second / 100.0f) * f);
    }
}
