/*
 * Decodes byte chunks into strings with one charset decoder. Trailing bytes that fail to decode,
 * up to three, are kept in pending and put in front of the next chunk, so a character split across
 * chunks decodes once it is complete.
 */
package o;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public final class StringDecoder {
    private final CharsetDecoder decoder;
    private byte[] pending = null;

    public StringDecoder(Charset c) {
        // newDecoder reports malformed input as an exception by default, and the retry loop below
        // depends on that.
        this.decoder = c.newDecoder();
    }

    public final String decode(byte[] bytes, int length) {
        byte[] byteArr = this.pending;
        if (byteArr != null) {
            // Example: 2 pending bytes and length 5 give a 7-byte array with the pending bytes
            // first; only the first length bytes of the input are used.
            byte[] dst = new byte[(byteArr.length + length)];
            System.arraycopy(byteArr, 0, dst, 0, byteArr.length);
            System.arraycopy(bytes, 0, dst, this.pending.length, length);
            bytes = dst;
            length += this.pending.length;
        }

        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, length);
        boolean success = false;
        int off = 0;
        CharBuffer charBuffer = null;

        // Drop up to three trailing bytes that may belong to an incomplete multi-byte character.
        while (!success && off < 4) {
            try {
                charBuffer = this.decoder.decode(buffer);
                success = true;
            } catch (CharacterCodingException e) {
                off++;
                buffer = ByteBuffer.wrap(bytes, 0, length - off);
            }
        }

        boolean hadTrailingBytes = success && off > 0;
        if (hadTrailingBytes) {
            this.pending = new byte[off];
            System.arraycopy(bytes, length - off, this.pending, 0, off);
        } else {
            // On total failure this also clears pending, so those bytes are discarded and "" is
            // returned.
            this.pending = null;
        }

        if (!success) {
            common.Logger.error("ReactNative", "failed to decode string from byte array");
            return "";
        }

        // decode returns a flipped buffer, so position is 0 and length() equals the number of
        // decoded chars.
        return new String(charBuffer.array(), 0, charBuffer.length());
    }
}
