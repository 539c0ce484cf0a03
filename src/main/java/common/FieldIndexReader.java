package common;

import com.google.gson.stream.JsonReader;

/**
 * Reads the next key of a JSON object and gives the index that the generated readers switch on.
 */
public interface FieldIndexReader {
    int readFieldIndex(JsonReader reader);
}
