/*
 * Serves data: URIs as fetch results. read takes the event source's URI, decodes its payload in
 * memory and passes the bytes to the inherited write as a stream of known length. Decoding
 * failures escape unchecked through rethrow.
 */
package common;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public final class DataUriFetcher extends DataFetcher {
  public DataUriFetcher(Session session) {
    super(Defaults.read(), session);
  }
  
  // Decodes the payload of a data: URI, either base64 or percent-encoded.
  private static byte[] decodeDataUri(String uri) {
    try {
      // A string shorter than five characters makes substring throw here instead of reaching the
      // scheme check.
      if (!uri.substring(0, 5).equals("data:"))
        throw new IllegalArgumentException(); 
      // With no comma, i is -1, so the payload becomes the whole URI and the header substring
      // below throws.
      int i = uri.indexOf(',');
      String payload = uri.substring(i + 1, uri.length());
      String header = uri.substring(0, i);
      boolean isBase64;
      if (!header.contains(";")) {
        isBase64 = false;
      } else {
        String[] parts = header.split(";");
        // Only the last parameter counts: for "data:image/png;base64" it is "base64".
        isBase64 = parts[parts.length - 1].equals("base64");
      } 
      if (isBase64)
        try {
          // Base64 is found by reflection, and the wrapper's cause is rethrown so the decoder's
          // own exception surfaces.
          Class<?> clazz = Class.forName("android.util.Base64");
          Method decode = clazz.getMethod("decode", new Class[] { String.class, int.class });
          return (byte[])decode.invoke(null, new Object[] { payload, Integer.valueOf(0) });
        } catch (Throwable throwable) {
          Throwable cause = throwable.getCause();
          if (cause != null)
            throw cause; 
          throw throwable;
        }  
      return Uri.decode(payload).getBytes();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  @Override
  protected final String getDescription() {
    return "DataFetchProducer";
  }
  
  @Override
  protected final DataStream read(EventSource source) throws IOException {
    byte[] bytes = decodeDataUri(source.uri.toString());
    return write(new ByteArrayInputStream(bytes), bytes.length);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
