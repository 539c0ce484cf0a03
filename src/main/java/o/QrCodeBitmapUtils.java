/*
 * Turns a camera frame held in a ByteBuffer into an upright Bitmap. The bytes are wrapped as a
 * YuvImage, compressed to JPEG, decoded back into a Bitmap, and then rotated and optionally
 * mirrored according to the frame data. Exceptions inside the conversion are logged and null is
 * returned, so callers must handle a null bitmap.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class QrCodeBitmapUtils {
    private static String TAG = "QRCode BitmapUtils";

    public static Bitmap toBitmap(ByteBuffer byteBuffer, FrameData frameData) {
        ((Buffer) byteBuffer).rewind();
        int limit = byteBuffer.limit();
        byte[] bArr = new byte[limit];
        byteBuffer.get(bArr, 0, limit);
        try {
            // 17 is ImageFormat.NV21, and the width and height from frameData must describe the
            // bytes in the buffer.
            YuvImage yuvImage = new YuvImage(bArr, 17, frameData.width, frameData.height, null);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, frameData.width, frameData.height), 80, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            byteArrayOutputStream.close();
            int i = frameData.rotation;
            int i2 = frameData.mirrored;
            Matrix matrix = new Matrix();
            int i3 = 0;
            // Rotation codes 0 to 3 map to 0, 90, 180 and 270 degrees, and any other value leaves
            // 0; for example, code 3 gives 270.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            i3 = 270;
                        }
                    } else {
                        i3 = 180;
                    }
                } else {
                    i3 = 90;
                }
            }
            matrix.postRotate(i3);
            if (i2 == 0) {
                return Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
            }
            // The flip is added after the rotation, so it mirrors the already rotated image; any
            // nonzero mirrored value flips it.
            matrix.postScale(-1.0f, 1.0f);
            return Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
        } catch (Exception e) {
            Logger.error(TAG, "Error: " + e.getMessage());
            return null;
        }
    }
}
