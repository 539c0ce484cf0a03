/*
 * Hands out a bitmap of the requested width, height and config. It takes one from a pool sized for
 * the request, checks that its buffer is large enough, reconfigures it in place and wraps it in a
 * reference built from the pool and the holder's field.
 */
package o;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

@TargetApi(21)
public final class ArtBitmapFactory extends PlatformBitmapFactory {
    private final IDPRejectedClaimException IconCompatParcelizer;
    private final InvalidOAuthFlowExceptionUnmarshaller read;

    public ArtBitmapFactory(IDPRejectedClaimException pool, InvalidOAuthFlowExceptionUnmarshaller holder) {
        this.IconCompatParcelizer = pool;
        this.read = holder;
    }

    @Override
    public final CognitoPasswordInvalidException<Bitmap> IconCompatParcelizer(int width, int height, Bitmap.Config config) {
        int size = post.write(width, height, config);
        boolean fits = true;
        Bitmap bitmap = this.IconCompatParcelizer.write(size);
        // Byte check example: a 100x50 request whose config is worth 4 bytes per pixel needs 20000
        // bytes. A pooled bitmap reporting fewer bytes is not reconfigured and the method throws
        // below.
        if (bitmap.getAllocationByteCount() < (width * height) * post.read(config)) {
            fits = false;
        }
        if (fits) {
            bitmap.reconfigure(width, height, config);
            InvalidOAuthFlowExceptionUnmarshaller holder = this.read;
            return CognitoPasswordInvalidException.RemoteActionCompatParcelizer(bitmap, this.IconCompatParcelizer, holder.IconCompatParcelizer);
        }
        throw new IllegalArgumentException();
    }
}
