// Stands in for the barcode scanning processor of the QR code reader (Google's barcode detection in
// Play services / ML Kit, which can't be had here): the camera source hands it each frame
// (receiveFrame), and it decodes a QR code from the frame's pixels with ZXing. A frame with a
// readable code reports its text to the listener; a frame without one reports nothing, as a
// detector that sees no code, and scanning goes on. stop() ends the reports.
package shared;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class BarcodeProcessor {

    /** What the reader is told of a scan. */
    public interface Listener {
        void onBarcodeScanned(String code);

        void onScanCancelled();
    }

    private final Listener listener;
    private boolean stopped;

    public BarcodeProcessor(Listener listener) {
        this.listener = listener;
    }

    /** Decodes the frame; reports a readable QR code's text (once: the reader stops on it). */
    public void receiveFrame(Bitmap frame) {
        if (stopped) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String code;
        try {
            code = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return;
        }
        listener.onBarcodeScanned(code);
    }

    public void stop() {
        stopped = true;
    }
}
