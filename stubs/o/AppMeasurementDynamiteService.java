package o;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Universal Image Loader's ImageDownloader (renamed into o/): opens the stream of an
 * image URI.
 */
public interface AppMeasurementDynamiteService {
    InputStream getStream(String uri, Object extra) throws IOException;
}
