/*
 * Holds one camera image, given as a raw buffer plus metadata, and derives from it on demand an
 * encoded byte array, a decoded and rotated bitmap, or a VisionFrame. getImageBytes converts the
 * buffer to NV21 where needed and encodes it through ImageConverter. decodeBitmap decodes those
 * bytes and applies the quarter-turn rotation. getFrame builds its frame once and returns that
 * same frame on later calls, whatever flags are then passed. The lazy fields are filled under the
 * lock on this, behind an unlocked check of the volatile field.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.SystemClock;

import java.nio.ByteBuffer;

public final class ImageFrame {

  private static final ImageConverter converter = ImageConverter.getInstance();
  /**
   * May be replaced by getFrame with an NV21 copy, together with metadata, so the two must always
   * describe the same data.
   */
  private volatile ByteBuffer buffer;
  private volatile Bitmap bitmap;
  private volatile byte[] imageBytes;
  private final long timestamp;
  private volatile VisionFrame cachedFrame;
  private volatile ImageMetadata metadata;

  public static ImageFrame create(ByteBuffer byteBuffer, ImageMetadata frameMetadata) {
    return new ImageFrame(byteBuffer, frameMetadata);
  }

  private ImageFrame(ByteBuffer byteBuffer, ImageMetadata frameMetadata) {
    // Capture time is taken before the null checks and later becomes the frame's timestampMillis.
    timestamp = SystemClock.elapsedRealtime();
    if (byteBuffer == null) {
      throw new NullPointerException("null reference");
    }
    buffer = byteBuffer;

    if (frameMetadata == null) {
      throw new NullPointerException("null reference");
    }
    metadata = frameMetadata;

  }

  /**
   * Decodes at most once per instance. For example, rotation 2 maps to a 180 degree postRotate,
   * and any value outside 0 to 3 throws before a bitmap is stored.
   */
  private final Bitmap decodeBitmap() {
    if (bitmap != null) {
      return bitmap;
    }

    synchronized (this) {
      if (bitmap == null) {
        byte[] by = getImageBytes();

        Bitmap bmp = BitmapFactory.decodeByteArray(by, 0, by.length);

        // The metadata rotation counts quarter turns
        if (metadata != null && metadata.rotation != 0) {
          int angle;
          switch (metadata.rotation) {
            case 1:
              angle = 90;
              break;
            case 2:
              angle = 180;
              break;
            case 3:
              angle = 270;
              break;
            default:
              throw new IllegalArgumentException(new StringBuilder(29).append("Invalid rotation: ").append(metadata.rotation).toString());
          }

          Matrix mtrx = new Matrix();
          mtrx.postRotate(angle);
          // For 90 and 270 degrees the new bitmap's width and height are swapped relative to the
          // decoded one.
          bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mtrx, true);
        }

        bitmap = bmp;
      }
    }

    return bitmap;
  }

  /**
   * Returns the cached encoding if present. Otherwise it copies the buffer, converts YV12 to NV21
   * and encodes it with the metadata's width and height. Rotated images are re-encoded on each
   * call, because only the unrotated result is stored.
   */
  private final byte[] getImageBytes() {
    if (imageBytes != null) {
      return imageBytes;
    }

    byte[] bts;
    synchronized (this) {
      if (imageBytes != null) {
        return imageBytes;
      }

      if (buffer != null) {
        bts = ImageConverter.toByteArray(buffer);

        switch (metadata.format) {
        	case 17:
        		// NV21 -> do nothing
        		break;
        	case 842094169:
        		// YV12 -> convert to NV21
        		bts = ImageConverter.yv12ToNv21(bts);
        		break;
        	default:
        		throw new IllegalStateException("Must be one of: IMAGE_FORMAT_NV21, IMAGE_FORMAT_YV12");
        }

        byte[] _converted = ImageConverter.encodeNv21(bts, metadata.width, metadata.height);

        // Only unrotated images are cached
        if (metadata.rotation == 0) {
          imageBytes = _converted;
        }

        return _converted;
      }

      // Path taken when there is no buffer: the decoded bitmap is encoded and the result is cached
      // whatever the rotation.
      bts = imageBytes = ImageConverter.encodeBitmap(decodeBitmap());
    }

    return bts;
  }

  /**
   * The whole method holds the lock. The two flags are mutually exclusive, but once a frame is
   * cached both are ignored, so the first call decides whether the frame carries the buffer or a
   * bitmap.
   */
  public final synchronized VisionFrame getFrame(boolean onlyBitmap, boolean onlyNV21) {
    int i;
    if (onlyBitmap && onlyNV21) {
      throw new IllegalArgumentException("Can't restrict to bitmap-only and NV21 byte buffer-only");
    }

    if (cachedFrame == null) {
      VisionFrame.Builder builder = new VisionFrame.Builder();
      if (buffer != null && !onlyBitmap) {
        if (onlyNV21) {
          switch (metadata.format) {
          	case 17:
          		// NV21 -> do nothing
          		break;
          	case 842094169:
          		// YV12 -> convert to NV21
          		buffer = ByteBuffer.wrap(ImageConverter.yv12ToNv21(ImageConverter.toByteArray(buffer)));
          		int i2 = metadata.width;
          		i = metadata.height;

          		ImageMetadata.Builder builder2 = new ImageMetadata.Builder();

          		// Use NV21.
          		builder2.format = 17;

          		if (!(i2 > 0)) {
              	throw new IllegalArgumentException("Image buffer width should be positive.");
          		}
          		builder2.width = i2;

          		if (!(i > 0)) {
              	throw new IllegalArgumentException("Image buffer height should be positive.");
          		}
          		builder2.height = i;

          		ImageMetadata.Builder builder3 = builder2.setRotation(metadata.rotation);
          		metadata = new ImageMetadata(builder3.width, builder3.height, builder3.rotation, builder3.format, (byte) 0);
        	  break;
        		default:
        		throw new IllegalStateException("Must be one of: IMAGE_FORMAT_NV21, IMAGE_FORMAT_YV12");
          }
        }

        ByteBuffer imgData = buffer;
        i = metadata.width;
        int i2 = metadata.height;

        // Any format other than the two known ones becomes 0, which the check below rejects.
        int imgFormat;
        switch (metadata.format) {
        	case 17:
        		imgFormat = 17;
        		break;
        	case 842094169:
        		imgFormat = 842094169;
        		break;
        	default:
        		imgFormat = 0;
        }

        if (imgData == null) {
          throw new IllegalArgumentException("Null image data supplied.");
        }

        // For example, a 640 by 480 frame needs a buffer capacity of at least 307200 bytes.
        if (imgData.capacity() < i * i2) {
          throw new IllegalArgumentException("Invalid image data size.");
        }

        if (!(imgFormat == 16 || imgFormat == 17 || imgFormat == 842094169)) {
          throw new IllegalArgumentException(new StringBuilder(37).append("Unsupported image format: ").append(imgFormat).toString());
        }

        builder.frame.imageData = imgData;

        VisionFrame.Metadata builder4 = builder.frame.metadata;
        builder4.width = i;
        builder4 = builder.frame.metadata;
        builder4.height = i2;
        builder4 = builder.frame.metadata;
        builder4.format = imgFormat;

        // The buffer path passes the quarter-turn count through unchanged and leaves rotating the
        // pixels to the frame's consumer.
        switch (metadata.rotation) {
          case 1:
            builder.frame.metadata.rotation = 1;
            break;
          case 2:
            builder.frame.metadata.rotation = 2;
            break;
          case 3:
            builder.frame.metadata.rotation = 3;
            break;
          case 0:
            builder.frame.metadata.rotation = 0;
            break;
          default:
            throw new IllegalArgumentException(new StringBuilder(29).append("Invalid rotation: ").append(metadata.rotation).toString());
        }
      } else {
        // Bitmap path, used when onlyBitmap is set. decodeBitmap has already rotated the pixels,
        // so no rotation is set on the frame.
        Bitmap bitmap = decodeBitmap();

        builder.frame.bitmap = bitmap;

        i = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        VisionFrame.Metadata builder5 = builder.frame.metadata;
        builder5.width = i;

        builder5 = builder.frame.metadata;
        builder5.height = imageHeight;
      }

      long timestamp = this.timestamp;
      builder.frame.metadata.timestampMillis = timestamp;

      if ((builder.frame.imageData == null) && (builder.frame.bitmap == null)) {
        throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
      }

      // The frame is cached only after the data check passes, so a failed build leaves cachedFrame
      // null and the next call tries again.
      this.cachedFrame = builder.frame;

    }
    return this.cachedFrame;
  }
}
