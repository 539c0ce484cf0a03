/*
 * Reads an HTTP client configuration from a JSON object the reader is already inside. Only the
 * "ef" array is examined; each of its objects yields a configuration when a "ty" of 0 comes before
 * its "v" member, which is parsed and wrapped in an error response handler. Other names are
 * skipped, the last qualifying entry wins, and null means none qualified.
 */
package o;

import java.io.IOException;

final class ConfigParser {
    private static final JsonReader2.NameSet EF_MARKER = JsonReader2.NameSet.create("ef");
    private static final JsonReader2.NameSet TY_V_MARKER = JsonReader2.NameSet.create("ty", "v");

    static HttpClientConfig readConfig(JsonReader2 reader, ParseContext context) throws IOException {
        HttpClientConfig config = null;
        while (reader.hasNext()) {
            if (reader.selectName(ConfigParser.EF_MARKER) != 0) {
                reader.skipName();
                reader.skipValue();
            } else {
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginObject();
                    HttpClientConfig entryConfig = null;
                    // The label lets a non-zero "ty" clear typeMatches and keep reading the same
                    // object; entryConfig lives outside the loop, so an already parsed value
                    // survives the restart.
                    readEntry:
                    while (true) {
                        boolean typeMatches = false;
                        while (reader.hasNext()) {
                            int index = reader.selectName(ConfigParser.TY_V_MARKER);
                            if (index != 0) {
                                if (index != 1) {
                                    reader.skipName();
                                    reader.skipValue();
                                } else if (typeMatches) {
                                    // Order matters: in {"v":...,"ty":0} the value is skipped
                                    // because the flag is still false when "v" is read.
                                    entryConfig = new HttpClientConfig(new JsonErrorResponseHandler(ValueParser.parse(reader, context, JsonUnmarshallerRegistry.getInstance(), DefaultValueReader.INSTANCE, false)));
                                } else {
                                    reader.skipValue();
                                }
                            } else {
                                // Any type other than 0 resets the match and keeps reading
                                if (reader.nextInt() != 0) {
                                    continue readEntry;
                                }
                                typeMatches = true;
                            }
                        }

                        reader.endObject();
                        // Entries without a parsed value leave an earlier result in place.
                        if (entryConfig != null) {
                            config = entryConfig;
                        }
                        break;
                    }
                }
                reader.endArray();
            }
        }

        return config;
    }
}
