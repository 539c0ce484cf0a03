package o;

import java.io.IOException;

/**
 * Wraps the inherited per-field read and write in a JSON object's braces.
 */
public class ListValueAdapter extends Participant {
  /**
   * Each key is turned into an index by paramTokenReader and handed to the inherited read. An
   * empty object makes no calls.
   */
  public final void read(GsonContext paramGsonContext, JsonStreamReader paramJsonReader, TokenReader paramTokenReader) throws IOException {
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext()) {
      int i = paramTokenReader.read(paramJsonReader);
      read(paramGsonContext, paramJsonReader, i);
    } 
    paramJsonReader.endObject();
  }

  /**
   * The inherited write emits the fields, so it must stay between beginObject and endObject.
   */
  public final void writeObject(GsonContext paramGsonContext, JsonStreamWriter paramJsonWriter, FieldWriter paramFieldWriter) throws IOException {
    paramJsonWriter.beginObject();
    write(paramGsonContext, paramJsonWriter, paramFieldWriter);
    paramJsonWriter.endObject();
  }
}
