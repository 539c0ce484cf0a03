package o;

import android.util.JsonWriter;

import com.facebook.react.bridge.JsonWriterHelper;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public final class ExtraDataSerializer {

  // Returns the "extraData" entry as a JSON string, or null when it is missing or cannot be written
  public static String toJson(ReadableMap map) {
    if (map != null && map.hasKey("extraData") && map.getType("extraData") != ReadableType.Null) {
      try {
        Writer strWriter = new StringWriter();
        JsonWriter writer = new JsonWriter(strWriter);
        JsonWriterHelper.value(writer, map.getDynamic("extraData"));
        // Closing the JsonWriter flushes its buffered output into strWriter before it is read.
        writer.close();
        strWriter.close();
        return strWriter.toString();
      } catch (IOException e) {
        return null;
      }
    }
    return null;
  }

}
