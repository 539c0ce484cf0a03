/*
 * Static helpers for message code: null checks, UTF-8 validation and decoding, hash functions for
 * byte ranges, longs and booleans, and merging one message into another through a builder. The
 * static block builds the empty buffer and holder on the same zero-length EMPTY_BYTES array.
 */
package o;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtils {
    private static final Charset ISO_8859_1;
    private static final ByteBuffer EMPTY_BUFFER;
    private static final FragmentCompatSupportLib EMPTY_HOLDER;
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTES;
    
    static <T> T checkNotNull(final T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }
    
    static <T> T requireNonNull(final T o, final String s) {
        if (o != null) {
            return o;
        }
        throw new NullPointerException(s);
    }
    
    public static boolean isUtf8(final byte[] array) {
        return Utf8.isValid(array);
    }
    
    public static String decodeUtf8(final byte[] bytes) {
        return new String(bytes, ByteUtils.UTF_8);
    }
    
    public static int hash(final byte[] array) {
        final int length = array.length;
        // The fold is seeded with the array length, so [1] gives 1*31+1 = 32.
        final int hash = hash(length, array, 0, length);
        // A result of 0 is mapped to 1, so this method never returns 0; an empty array folds to 0
        // and returns 1.
        if (hash == 0) {
            return 1;
        }
        return hash;
    }
    
    // Folds array[offset .. offset + count) into the running hash n.
    static int hash(int n, final byte[] array, final int offset, final int count) {
        for (int i = offset; i < offset + count; i++) {
            n = n * 31 + array[i];
        }
        return n;
    }
    
    public static int hash(final long n) {
        // XORs the high 32 bits into the low 32 bits, then truncates; 1L << 32 hashes to 1.
        return (int)(n ^ n >>> 32);
    }
    
    public static int hash(final boolean b) {
        int n;
        // These are the same constants Boolean.hashCode uses for true and false.
        if (b) {
            n = 1231;
        }
        else {
            n = 1237;
        }
        return n;
    }
    
    static boolean isDialogAccessor(final Message message) {
        if (message instanceof DialogFragmentAccessor) {
            final DialogFragmentAccessor accessor = (DialogFragmentAccessor)message;
        }
        return false;
    }
    
    static Object resolve(final Object o, final Object o2) {
        // Builds a copy of o through its builder, merges o2's fields over it, and returns the
        // result.
        return ((Message)o).toBuilder().mergeFrom((Message)o2).build();
    }
    
    static {
        UTF_8 = Charset.forName("UTF-8");
        ISO_8859_1 = Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        EMPTY_BUFFER = ByteBuffer.wrap(ByteUtils.EMPTY_BYTES);
        EMPTY_HOLDER = FragmentCompatSupportLib.create(ByteUtils.EMPTY_BYTES, 0, ByteUtils.EMPTY_BYTES.length, false);
    }
}
