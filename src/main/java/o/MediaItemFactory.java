/*
 * Builds an ImageInfo message describing a frame's format and byte size. Both come from the bitmap
 * when one is present, and otherwise from the frame's metadata and buffer.
 */
package o;

import android.annotation.TargetApi;
import android.os.Build;

import o.VisionProto.ImageInfo;

public final class MediaItemFactory {
    @TargetApi(19)
    public static ImageInfo create(FrameImage image) {
        ImageInfo.Format imageFormat;
        int allocationByteCount;
        if (image.data.getBitmap() != null) {
            // On API 19 and later the bitmap's allocation size is used, which can be larger than
            // its pixel byte count when the bitmap occupies a reused, larger allocation.
            allocationByteCount = Build.VERSION.SDK_INT >= 19 ? image.data.getBitmap().getAllocationByteCount() : image.data.getBitmap().getByteCount();
            imageFormat = ImageInfo.Format.BITMAP;
        } else {
            // Format code 16 maps to NV16, 17 to NV21 and 842094169 to YV12; any other code
            // becomes UNKNOWN_FORMAT.
            int format = image.data.getMetadata().getFormat();
            if (format == 16) {
                imageFormat = ImageInfo.Format.NV16;
            } else if (format != 17) {
                imageFormat = format != 842094169 ? ImageInfo.Format.UNKNOWN_FORMAT : ImageInfo.Format.YV12;
            } else {
                imageFormat = ImageInfo.Format.NV21;
            }
            // The size is the buffer's capacity, not the number of bytes remaining in it.
            allocationByteCount = image.data.getBuffer().capacity();
        }
        return (ImageInfo) ((ProtoMessage) ImageInfo.newBuilder().setFormat(imageFormat).setByteSize(allocationByteCount).build());
    }
}
