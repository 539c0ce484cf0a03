/*
 * Keeps two static tables, filled once by the static initializer, that map integer codes to
 * BarcodeData.Barcode.Format and BarcodeData.Barcode.ValueType constants, and wraps a RawBarcode
 * given to the constructor. Format codes are single bits (1, 2, 4 up to 4096) with -1 for unknown,
 * while value type codes run consecutively from 0 to 12.
 */
package o;

import android.util.SparseArray;

public final class BarcodeFormatMaps {
    // Raw format and value type codes mapped to their enum constants
    public static final SparseArray<BarcodeData.Barcode.Format> formats = new SparseArray<>();
    public static final SparseArray<BarcodeData.Barcode.ValueType> types = new SparseArray<>();
    public final RawBarcode delegate;

    static {
        // The -1 key is the only format code that is not a power of two; SparseArray.get returns
        // null for any code not listed here, such as 3 or 8192.
        formats.put(-1, BarcodeData.Barcode.Format.FORMAT_UNKNOWN);
        formats.put(1, BarcodeData.Barcode.Format.FORMAT_CODE_128);
        formats.put(2, BarcodeData.Barcode.Format.FORMAT_CODE_39);
        formats.put(4, BarcodeData.Barcode.Format.FORMAT_CODE_93);
        formats.put(8, BarcodeData.Barcode.Format.FORMAT_CODABAR);
        formats.put(16, BarcodeData.Barcode.Format.FORMAT_DATA_MATRIX);
        formats.put(32, BarcodeData.Barcode.Format.FORMAT_EAN_13);
        formats.put(64, BarcodeData.Barcode.Format.FORMAT_EAN_8);
        formats.put(128, BarcodeData.Barcode.Format.FORMAT_ITF);
        formats.put(256, BarcodeData.Barcode.Format.FORMAT_QR_CODE);
        formats.put(512, BarcodeData.Barcode.Format.FORMAT_UPC_A);
        formats.put(1024, BarcodeData.Barcode.Format.FORMAT_UPC_E);
        formats.put(2048, BarcodeData.Barcode.Format.FORMAT_PDF417);
        formats.put(4096, BarcodeData.Barcode.Format.FORMAT_AZTEC);
        // Value types use plain ordinals rather than bits, with 0 reserved for the unknown type.
        types.put(0, BarcodeData.Barcode.ValueType.TYPE_UNKNOWN);
        types.put(1, BarcodeData.Barcode.ValueType.TYPE_CONTACT_INFO);
        types.put(2, BarcodeData.Barcode.ValueType.TYPE_EMAIL);
        types.put(3, BarcodeData.Barcode.ValueType.TYPE_ISBN);
        types.put(4, BarcodeData.Barcode.ValueType.TYPE_PHONE);
        types.put(5, BarcodeData.Barcode.ValueType.TYPE_PRODUCT);
        types.put(6, BarcodeData.Barcode.ValueType.TYPE_SMS);
        types.put(7, BarcodeData.Barcode.ValueType.TYPE_TEXT);
        types.put(8, BarcodeData.Barcode.ValueType.TYPE_URL);
        types.put(9, BarcodeData.Barcode.ValueType.TYPE_WIFI);
        types.put(10, BarcodeData.Barcode.ValueType.TYPE_GEO);
        types.put(11, BarcodeData.Barcode.ValueType.TYPE_CALENDAR_EVENT);
        types.put(12, BarcodeData.Barcode.ValueType.TYPE_DRIVER_LICENSE);
    }

    /**
     * Throws NullPointerException on a null argument, so delegate is never null in a constructed
     * instance.
     */
    public BarcodeFormatMaps(RawBarcode rawBarcode) {
        if (rawBarcode != null) {
            this.delegate = rawBarcode;
            return;
        }
        throw new NullPointerException("null reference");
    }
}
