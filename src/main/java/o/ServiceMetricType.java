/*
 * Builds a FillShape from one JSON object read with a streaming reader. Keys are matched by their
 * position in NAMES: name, color keyframes, opacity keyframes, fillEnabled, the fill-rule number
 * and the hidden flag. Any other key is skipped along with its value.
 */
package o;

import android.graphics.Path;

import java.io.IOException;
import java.util.Collections;

final class ServiceMetricType {
    private static final JsonReader2.Names NAMES = JsonReader2.Names.of("nm", "c", "o", "fillEnabled", "r", "hd");

    static FillShape parse(JsonReader2 jsonReader2, AmazonServiceException$ErrorType errorType) throws IOException {
        JsonErrorResponseHandler$JsonErrorResponse response;
        String name = null;
        HttpRequest color = null;
        JsonErrorResponseHandler$JsonErrorResponse opacity = null;
        boolean fillEnabled = false;
        // Starts at 1 so that an absent "r" key gives WINDING.
        int fillRule = 1;
        boolean hidden = false;
        while (jsonReader2.write()) {
            int index = jsonReader2.selectName(NAMES);
            if (index == 0) {
                name = jsonReader2.nextString();
            } else if (index == 1) {
                color = new HttpRequest(KeyframeListParser.read(jsonReader2, errorType, 1.0f, ColorParser.write, false));
            } else if (index == 2) {
                opacity = new JsonErrorResponseHandler$JsonErrorResponse(KeyframeListParser.read(jsonReader2, errorType, 1.0f, IntegerParser.INSTANCE, false));
            } else if (index == 3) {
                fillEnabled = jsonReader2.nextBoolean();
            } else if (index == 4) {
                fillRule = jsonReader2.nextInt();
            } else if (index != 5) {
                jsonReader2.skipName();
                jsonReader2.skipValue();
            } else {
                hidden = jsonReader2.nextBoolean();
            }
        }
        // With no "o" key, opacity becomes one fixed value of 100, so the shape never gets a null
        // opacity; the color can still be null.
        if (opacity == null) {
            response = new JsonErrorResponseHandler$JsonErrorResponse(Collections.singletonList(new ValueHolder(100)));
        } else {
            response = opacity;
        }
        // Only rule value 1 maps to WINDING; any other number, for example 2, gives EVEN_ODD.
        return new FillShape(name, fillEnabled, fillRule == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, response, hidden);
    }
}
