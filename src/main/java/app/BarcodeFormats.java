/*
 * Wraps an int bitmask of barcode formats and turns it into a FormatOptions message. A static map
 * links each single-bit value from 1 to 4096 to one BarcodeFormat, and getFormats collects the
 * formats whose bits are set. Both equals and hashCode use only the mask, so two instances with
 * the same mask compare equal.
 */
package app;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class BarcodeFormats {
    @SuppressLint({"UseSparseArrays"})
    private static final Map<Integer, BarcodeFormat> formats = new HashMap();
    public final int flags;

    public static final class Builder {
        /**
         * Defaults to 0, which getFormats treats as every format.
         */
        public int value = 0;
    }

    static {
        formats.put(1, BarcodeFormat.CODE_128);
        formats.put(2, BarcodeFormat.CODE_39);
        formats.put(4, BarcodeFormat.CODE_93);
        formats.put(8, BarcodeFormat.CODABAR);
        formats.put(16, BarcodeFormat.DATA_MATRIX);
        formats.put(32, BarcodeFormat.EAN_13);
        formats.put(64, BarcodeFormat.EAN_8);
        formats.put(128, BarcodeFormat.ITF);
        formats.put(256, BarcodeFormat.QR_CODE);
        formats.put(512, BarcodeFormat.UPC_A);
        formats.put(1024, BarcodeFormat.UPC_E);
        formats.put(2048, BarcodeFormat.PDF417);
        formats.put(4096, BarcodeFormat.AZTEC);
    }

    private BarcodeFormats(int i) {
        this.flags = i;
    }

    /**
     * The byte argument is ignored; i alone is passed to the private constructor.
     */
    public BarcodeFormats(int i, byte b) {
        this(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BarcodeFormats)) {
            return false;
        }
        return this.flags == ((BarcodeFormats) obj).flags;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.flags)});
    }

    // No flags selects every format.
    public final BarcodeProto.FormatOptions getFormats() {
        // List order is HashMap iteration order, which HashMap does not tie to the order of the
        // put calls.
        ArrayList arrayList = new ArrayList();
        if (this.flags == 0) {
            arrayList.addAll(formats.values());
        } else {
            for (Map.Entry<Integer, BarcodeFormat> entry : formats.entrySet()) {
                // For flags 257 (1 | 256) only CODE_128 and QR_CODE match. Set bits with no map
                // key, such as 8192, are skipped, so a mask made only of such bits gives an empty
                // list rather than every format.
                if ((entry.getKey().intValue() & this.flags) != 0) {
                    arrayList.add((BarcodeFormat) entry.getValue());
                }
            }
        }
        return (BarcodeProto.FormatOptions) BarcodeProto.FormatOptions.newBuilder().addAllFormats(arrayList).build();
    }
}
