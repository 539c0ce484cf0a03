/*
 * Maps an int number to an EnumValue through LogProtos.MediaItem.CustomActionResultReceiver.zzas.
 */
package o;

final class MediaItemLookup implements JavaOnlyMap {
    MediaItemLookup() {
    }

    @Override
    public final EnumValue IconCompatParcelizer(int number) {
        return LogProtos.MediaItem.CustomActionResultReceiver.zzas(number);
    }
}
