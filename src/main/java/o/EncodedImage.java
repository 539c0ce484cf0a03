/*
 * Holds encoded image bytes from one of two sources, either a pooled buffer reference or a
 * FileInputStream supplier, together with metadata that is filled in lazily: format, width,
 * height, orientation, EXIF value, sample size and color space. getInputStream obtains a stream
 * from whichever source is present. parseHeader reads such streams several times to detect the
 * format, then the dimensions, then the orientation. copy builds a second image over the same
 * source, and copyFrom then carries the metadata across, parsing the source first when its size is
 * still unknown. close releases only the pooled reference.
 */
package o;

import android.graphics.ColorSpace;
import android.os.Build;
import android.util.Pair;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imageutils.HeifExifUtil;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EncodedImage implements Closeable {
    /**
     * Set only by parseHeifDimensions, from the parser result, even when that result carries no
     * dimensions.
     */
    private ColorSpace colorSpace;
    public InvalidEmailRoleAccessPolicyExceptionUnmarshaller descriptor;
    public SignUpResult imageType;
    public final MultiFactorAuthenticationContinuation$1<FileInputStream> inputStreamSupplier;
    /**
     * -1 means not yet known; parseHeader fills it only while it is still -1, so a value a caller
     * set beforehand is kept.
     */
    public int orientation;
    /**
     * Returned by getOrientation when there is no pooled buffer; copy and copyFrom pass it on, so
     * a supplier-backed copy keeps its source's value.
     */
    private int defaultOrientation = -1;
    public int exifValue = 0;
    /**
     * width and height stay -1 until a dimensions parser finds a size; copyFrom treats either
     * being negative as a reason to parse the source.
     */
    public int width = -1;
    public int height = -1;
    public int sampleSize = 1;
    /**
     * Set by the buffer constructor and null for supplier-backed images, which set
     * inputStreamSupplier instead; no constructor sets both.
     */
    public final CognitoPasswordInvalidException<PooledByteBuffer> pooledRef;

    private EncodedImage(MultiFactorAuthenticationContinuation$1<FileInputStream> supplier, int defaultOrientation) {
        this(supplier);
        this.defaultOrientation = defaultOrientation;
    }

    private EncodedImage(MultiFactorAuthenticationContinuation$1<FileInputStream> supplier) {
        this.imageType = SignUpResult.UNSET;
        this.orientation = -1;
        if (supplier != null) {
            this.pooledRef = null;
            this.inputStreamSupplier = supplier;
            return;
        }
        // A null supplier ends here with a NullPointerException, since throwing null raises one.
        throw null;
    }

    public EncodedImage(CognitoPasswordInvalidException<PooledByteBuffer> cognitoPasswordInvalidException) {
        this.imageType = SignUpResult.UNSET;
        this.orientation = -1;
        // Only a reference that passes isValid is accepted, otherwise IllegalArgumentException;
        // the image keeps the result of duplicate(), not the argument itself.
        if (CognitoPasswordInvalidException.isValid(cognitoPasswordInvalidException)) {
            this.pooledRef = cognitoPasswordInvalidException.duplicate();
            this.inputStreamSupplier = null;
            return;
        }
        throw new IllegalArgumentException();
    }

    public final EncodedImage copy() {
        EncodedImage encodedImage;
        MultiFactorAuthenticationContinuation$1<FileInputStream> supplier = this.inputStreamSupplier;
        if (supplier != null) {
            encodedImage = new EncodedImage(supplier, this.defaultOrientation);
        } else {
            // The clone only feeds the constructor, which duplicates it again; it is closed in the
            // catch before rethrowing, or just below once construction succeeded.
            CognitoPasswordInvalidException ref = CognitoPasswordInvalidException.cloneOrNull(this.pooledRef);
            if (ref == null) {
                // When cloneOrNull gives null, copy returns null and no metadata is copied.
                encodedImage = null;
            } else {
                try {
                    encodedImage = new EncodedImage(ref);
                } catch (Throwable th) {
                    CognitoPasswordInvalidException.closeSafely(ref);
                    throw th;
                }
            }
            CognitoPasswordInvalidException.closeSafely(ref);
        }
        if (encodedImage != null) {
            // Copying the metadata may run parseHeader on this source if its size is still
            // unknown.
            encodedImage.copyFrom(this);
        }
        return encodedImage;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        CognitoPasswordInvalidException.closeSafely(this.pooledRef);
    }

    public final synchronized boolean isValid() {
        // True for any supplier-backed image, whatever its supplier's state; a buffer-backed image
        // is valid only while its reference is.
        return CognitoPasswordInvalidException.isValid(this.pooledRef) || this.inputStreamSupplier != null;
    }

    public final InputStream getInputStream() {
        MultiFactorAuthenticationContinuation$1<FileInputStream> supplier = this.inputStreamSupplier;
        if (supplier != null) {
            // Each call asks the supplier again, so each of parseHeader's separate reads gets
            // whatever the supplier returns at that moment.
            return supplier.get();
        }
        CognitoPasswordInvalidException ref = CognitoPasswordInvalidException.cloneOrNull(this.pooledRef);
        if (ref != null) {
            try {
                return new CognitoLambdaResponseInvalidException((PooledByteBuffer) ref.get());
            } finally {
                CognitoPasswordInvalidException.closeSafely(ref);
            }
        } else {
            return null;
        }
    }

    public final int getOrientation() {
        CognitoPasswordInvalidException<PooledByteBuffer> cognitoPasswordInvalidException = this.pooledRef;
        // Returns the pooled buffer's size in bytes, falling back to defaultOrientation when there
        // is no buffer; for a 2048-byte buffer it gives 2048.
        return (cognitoPasswordInvalidException == null || cognitoPasswordInvalidException.get() == null) ? this.defaultOrientation : this.pooledRef.get().size();
    }

    public final String getHexHeader() {
        CognitoPasswordInvalidException ref = CognitoPasswordInvalidException.cloneOrNull(this.pooledRef);
        if (ref == null) {
            return "";
        }
        // At most the first 10 bytes are read: a 4-byte buffer yields 8 hex digits and a 2048-byte
        // buffer yields 20.
        int min = Math.min(getOrientation(), 10);
        byte[] header = new byte[min];
        try {
            PooledByteBuffer pooledByteBuffer = (PooledByteBuffer) ref.get();
            if (pooledByteBuffer == null) {
                return "";
            }
            pooledByteBuffer.read(0, header, 0, min);
        } finally {
            ref.close();
        }
        StringBuilder sb = new StringBuilder(min * 2);
        for (int i = 0; i < min; i++) {
            // Each byte becomes two uppercase hex digits, so 0x0A appends 0A and byte -1 appends
            // FF.
            sb.append(String.format("%02X", Byte.valueOf(header[i])));
        }
        return sb.toString();
    }

    public final void parseHeader() {
        InputStream headerStream = getInputStream();
        SignUpResult format;
        try {
            // The format is detected from its own stream, which is closed before dimension parsing
            // opens another one.
            format = UnsupportedIdentityProviderException.detectFormat(headerStream);
        } finally {
            FontLoader.closeQuietly(headerStream);
        }
        this.imageType = format;
        // Formats for which isDirectlyParsed holds use the generic size reader; every other format
        // goes through the HEIF-aware parser, which also records a color space.
        Pair<Integer, Integer> pair = TooManyFailedAttemptsException.isDirectlyParsed(format) ? parseDimensions()
                : parseHeifDimensions().dimensions;
        // A JPEG gets its orientation from EXIF only when a size was found; otherwise orientation
        // stays -1 and a later parseHeader call can try again.
        if (this.imageType == TooManyFailedAttemptsException.JPEG && this.orientation == -1) {
            if (pair != null) {
                int exif = AFExecutor.readExifValue(getInputStream());
                this.exifValue = exif;
                this.orientation = OrientationMapper.fromExif(exif);
            }
        } else if (this.imageType == TooManyFailedAttemptsException.HEIF && this.orientation == -1) {
            int i = 0;
            InputStream inputStream = getInputStream();
            try {
                // HeifExifUtilAndroidN is used only from API 24; below that the EXIF value stays 0
                // and orientation becomes whatever OrientationMapper maps 0 to.
                if (Build.VERSION.SDK_INT >= 24) {
                    i = HeifExifUtil.HeifExifUtilAndroidN.getOrientation(inputStream);
                } else {
                    MultiFactorAuthenticationContinuation$2.debug("HeifExifUtil", "Trying to read Heif Exif information before Android N -> ignoring");
                }
            } finally {
                FontLoader.closeQuietly(inputStream);
            }
            this.exifValue = i;
            this.orientation = OrientationMapper.fromExif(i);
        } else if (this.orientation == -1) {
            // Any other format whose orientation is still -1 gets 0; one already set keeps it.
            this.orientation = 0;
        }
    }

    private Pair<Integer, Integer> parseDimensions() {
        Pair dimensions = AFFacebookDeferredDeeplink.readDimensions(getInputStream());
        if (dimensions != null) {
            // A null pair leaves width and height at their current values.
            this.width = ((Integer) dimensions.first).intValue();
            this.height = ((Integer) dimensions.second).intValue();
        }
        return dimensions;
    }

    private DimensionsResult parseHeifDimensions() {
        InputStream inputStream = null;
        try {
            inputStream = getInputStream();
            DimensionsResult result = DimensionsParser.parse(inputStream);
            this.colorSpace = result.colorSpace;
            Pair pair = result.dimensions;
            if (pair != null) {
                this.width = ((Integer) pair.first).intValue();
                this.height = ((Integer) pair.second).intValue();
            }
            return result;
        } finally {
            // A failure while closing is swallowed, so the parsed result is still returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public final void copyFrom(EncodedImage source) {
        // Before each field read, a source with a negative width or height is parsed; once a size
        // is found the later checks pass, but if none is found parseHeader runs at all six checks.
        if (source.width < 0 || source.height < 0) {
            source.parseHeader();
        }
        this.imageType = source.imageType;
        if (source.width < 0 || source.height < 0) {
            source.parseHeader();
        }
        this.width = source.width;
        if (source.width < 0 || source.height < 0) {
            source.parseHeader();
        }
        this.height = source.height;
        if (source.width < 0 || source.height < 0) {
            source.parseHeader();
        }
        this.orientation = source.orientation;
        if (source.width < 0 || source.height < 0) {
            source.parseHeader();
        }
        this.exifValue = source.exifValue;
        this.sampleSize = source.sampleSize;
        // Through getOrientation this takes the source's buffer size, or the source's own
        // defaultOrientation when it has no buffer.
        this.defaultOrientation = source.getOrientation();
        this.descriptor = source.descriptor;
        if (source.width < 0 || source.height < 0) {
            source.parseHeader();
        }
        this.colorSpace = source.colorSpace;
    }
}
