package common;

import com.google.gson.stream.JsonWriter;

/**
 * Writes the key that an index of the generated writers stands for.
 */
public interface FieldNameWriter {
    void writeFieldName(JsonWriter writer, int index);
}
