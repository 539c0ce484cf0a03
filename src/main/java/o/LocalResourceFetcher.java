/*
 * Fetches app raw resources whose URI path is a slash followed by the numeric resource id, opening
 * the resource as a stream and pairing it with its length. The length comes from a separate file
 * descriptor that is closed on every path.
 */
package o;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class LocalResourceFetcher extends LocalFetcherBase {
    private final Resources resources;

    public LocalResourceFetcher(Executor executor, BufferFactory bufferFactory, Resources resources) {
        super(executor, bufferFactory);
        this.resources = resources;
    }

    @Override
    protected final EncodedResult fetch(SourceRequest dynamicLinkData) throws IOException {
        // substring(1) drops the leading slash, so a path of "/123" opens resource id 123; a
        // non-numeric path throws NumberFormatException.
        return toEncodedResult(this.resources.openRawResource(Integer.parseInt(dynamicLinkData.sourceUri.getPath().substring(1))), getLength(dynamicLinkData));
    }

    private int getLength(SourceRequest dynamicLinkData) {
        AssetFileDescriptor assetFileDescriptor = null;
        long length;
        try {
            assetFileDescriptor = this.resources.openRawResourceFd(Integer.parseInt(dynamicLinkData.sourceUri.getPath().substring(1)));
            length = assetFileDescriptor.getLength();
        } catch (Resources.NotFoundException e) {
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException e2) {
                }
            }
            // A missing resource yields -1 as the length instead of failing the fetch.
            return -1;
        } catch (Throwable th) {
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException e3) {
                }
            }
            // Any other failure propagates after the descriptor is closed.
            throw th;
        }
        int result = (int) length;
        if (assetFileDescriptor != null) {
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    @Override
    protected final String getProducerName() {
        return "LocalResourceFetchProducer";
    }
}
