/*
 * Reads and writes a counterparty as a JSON object, wrapping the per-field steps in the object's
 * braces.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import common.FieldIndexReader;
import common.FieldNameWriter;

public class Originator extends Participant {
  /** The counterparty's last name (PaymentHistoryAdapter: first of names + last name). */
  @com.google.gson.annotations.SerializedName(value = "last_name")
  public String lastName;

  /**
   * Opens the object, then for each key gets its index and hands it to the read overload that
   * takes an int. That overload must consume the key's value so the loop reaches the next key.
   */
  public final void read(Gson paramGsonContext, JsonReader paramJsonReader, FieldIndexReader paramTokenReader) throws IOException {
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext()) {
      int i = paramTokenReader.readFieldIndex(paramJsonReader);
      read(paramGsonContext, paramJsonReader, i);
    } 
    paramJsonReader.endObject();
  }

  public final void writeObject(Gson paramGsonContext, JsonWriter paramJsonWriter, FieldNameWriter paramFieldWriter) throws IOException {
    paramJsonWriter.beginObject();
    write(paramGsonContext, paramJsonWriter, paramFieldWriter);
    paramJsonWriter.endObject();
  }
}
