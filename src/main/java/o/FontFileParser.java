/*
 * Reads one JSON object into a FontInfo, taking the family, name, style and ascent fields by their
 * position in OPTIONS.
 */
package o;

import java.io.IOException;

final class FontFileParser {
    private static final JsonReader2.Options OPTIONS = JsonReader2.Options.of("fFamily", "fName", "fStyle", "ascent");

    static FontInfo parse(JsonReader2 reader) throws IOException {
        String fontFamily = null;
        String fontName = null;
        String fontStyle = null;
        float ascent = 0.0f;

        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns an index into OPTIONS, so the case numbers must follow the order
            // of the names given to Options.of.
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    fontFamily = reader.nextString();
                    break;
                case 1:
                    fontName = reader.nextString();
                    break;
                case 2:
                    fontStyle = reader.nextString();
                    break;
                case 3:
                    ascent = (float) reader.nextDouble();
                    break;
                // Other names are skipped along with their values; fields absent from the object
                // stay null, or 0 for ascent.
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new FontInfo(fontFamily, fontName, fontStyle, ascent);
    }
}
