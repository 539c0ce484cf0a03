/*
 * NumberLookup that forwards every number to a static zzx lookup and returns its NumberedValue.
 */
package o;

final class Utf8Lookup implements NumberLookup {
    @Override // o.NumberLookup
    public final NumberedValue write(int number) {
        return Utf8Charset.MediaMetadataCompat.RemoteActionCompatParcelizer.zzx(number);
    }
}
