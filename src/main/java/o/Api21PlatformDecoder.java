/*
 * Platform decoder for API 21 and later that reuses the parent's pools and decode buffers and
 * sizes each bitmap from its width, height and requested pixel config.
 */
package o;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;

import androidx.core.util.Pools;

@TargetApi(21)
public final class Api21PlatformDecoder extends PlatformDecoder {
    public Api21PlatformDecoder( PoolFactory poolFactory, int i, Pools.SynchronizedPool decodeBuffers ) {
        super( poolFactory, i, decodeBuffers );
    }

    @Override
    public final int getBitmapSize( int i, int i2, BitmapFactory.Options options ) {
        // The preferred config from the decode options is passed through, so the byte count
        // depends on the config as well as the dimensions.
        return BitmapUtil.getSizeInByteForBitmap( i, i2, options.inPreferredConfig );
    }
}
