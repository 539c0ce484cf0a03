/*
 * Abstract byte codec strategy behind Utf8: subclasses decode, encode and scan byte ranges.
 * isValid accepts a range only when a scan starting from state 0 also ends in state 0.
 */
package o;

abstract class SharedPreferencesDumperPlugin$Type {
    abstract String decode(byte[] bytes, int index, int size) throws com.google.android.gms.internal.vision.zzhc;

    abstract int scanState(int state, byte[] bytes, int index, int limit);

    abstract int write(CharSequence sequence, byte[] bytes, int offset, int length);

    SharedPreferencesDumperPlugin$Type() {
    }

    final boolean isValid(byte[] bytes, int index, int limit) {
        return scanState(0, bytes, index, limit) == 0;
    }
}
