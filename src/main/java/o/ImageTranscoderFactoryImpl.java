/*
 * Factory that builds a native transcoder for each request and passes it the stored maximum bitmap
 * dimension.
 */
package o;

public final class ImageTranscoderFactoryImpl implements ImageTranscoderFactory {
    private final int maxBitmapDimension;

    public ImageTranscoderFactoryImpl( int maxBitmapDimension ) {
        this.maxBitmapDimension = maxBitmapDimension;
    }

    @Override
    public final ImageTranscoder createImageTranscoder( ImageFormat imageFormat, boolean z ) {
        // The image format is ignored, so every format gets a native transcoder.
        return new NativeImageTranscoder( z, this.maxBitmapDimension );
    }
}
