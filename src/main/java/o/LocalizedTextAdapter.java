/*
 * Converts LocalizedText to and from JSON objects whose field names are handled as numeric keys.
 * writeValue emits the three string fields through the registry's String adapter, with FieldWriter
 * writing each key. readValue gets each key from TokenReader, dispatches on it and skips keys it
 * does not know. A null LocalizedText is written and read as JSON null.
 */
package o;

import java.io.IOException;

public final class LocalizedTextAdapter extends ValueAdapter implements TypeAdapterFactory {

    private AdapterRegistry stringAdapter;
    private TokenReader tokenReader;
    private FieldWriter fieldWriter;

    public LocalizedTextAdapter(AdapterRegistry registry, TokenReader tokenReader, FieldWriter fieldWriter) {
        this.stringAdapter = registry;
        this.tokenReader = tokenReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void writeValue(JsonOutput jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.writeNull();
            return;
        }

        // The cast throws ClassCastException for any value that is not a LocalizedText.
        LocalizedText localizedText = (LocalizedText) value;
        AdapterRegistry registry = this.stringAdapter;
        FieldWriter fieldWriter = this.fieldWriter;

        jsonWriter.beginObject();
        if ((Object) localizedText != localizedText.firstText) {
            // Writing and reading use separate key numbers: firstText is written as 233 but read
            // as 30, secondText as 89 and read as 185, and thirdText as 1 and read as 141.
            fieldWriter.writeKey(jsonWriter, 233);
            RuntimeAdapters.forValue(registry, String.class, localizedText.firstText).writeValue(jsonWriter, localizedText.firstText);
        }
        if ((Object) localizedText != localizedText.secondText) {
            fieldWriter.writeKey(jsonWriter, 89);
            RuntimeAdapters.forValue(registry, String.class, localizedText.secondText).writeValue(jsonWriter, localizedText.secondText);
        }
        if ((Object) localizedText != localizedText.thirdText) {
            fieldWriter.writeKey(jsonWriter, 1);
            RuntimeAdapters.forValue(registry, String.class, localizedText.thirdText).writeValue(jsonWriter, localizedText.thirdText);
        }
        jsonWriter.endObject();
    }

    @Override
    public final Object readValue(JsonInput jsonReader) throws IOException {
        // The null token is consumed, so the reader has moved past this value when null is
        // returned.
        if (jsonReader.peek() == TokenType.NULL) {
            jsonReader.skipValue();
            return null;
        }
        LocalizedText localizedText = new LocalizedText();
        AdapterRegistry registry = this.stringAdapter;
        TokenReader tokenReader = this.tokenReader;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int key = tokenReader.readKey(jsonReader);
            // Checked before the switch so that each known field consumes an explicit null with
            // nextNull instead of handing it to the String adapter.
            boolean hasValue = jsonReader.peek() != TokenType.NULL;
            switch (key) {
                case 30:
                    if (hasValue) {
                        // The String adapter is looked up again from the registry each time one of
                        // these fields is read.
                        localizedText.firstText = (String) registry.adapterFor(new TypeKey(String.class)).readValue(jsonReader);
                    } else {
                        localizedText.firstText = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 141:
                    if (hasValue) {
                        localizedText.thirdText = (String) registry.adapterFor(new TypeKey(String.class)).readValue(jsonReader);
                    } else {
                        localizedText.thirdText = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 185:
                    if (hasValue) {
                        localizedText.secondText = (String) registry.adapterFor(new TypeKey(String.class)).readValue(jsonReader);
                    } else {
                        localizedText.secondText = null;
                        jsonReader.nextNull();
                    }
                    break;

                // The value of an unknown key is skipped, so the loop is positioned at the next
                // name.
                default:

                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return localizedText;
    }
}
