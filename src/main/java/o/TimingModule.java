/*
 * Holds a module, an info string and an object array, and decodes an int flags value from the
 * string's leading chars at construction. Bit 0 of the flags picks which of two ItemReceiver
 * values write returns, and bit 1 is what RemoteActionCompatParcelizer reports.
 */
package o;

final class TimingModule implements writeCompressedBitmapToFile {
    private final ClipboardModule module;
    private final String info;
    private final Object[] objects;
    private final int flags;

    TimingModule(ClipboardModule clipboardModule, String str, Object[] objects) {
        this.module = clipboardModule;
        this.info = str;
        this.objects = objects;
        // The flags are packed into the leading chars of the info string, 13 bits per char
        // until a char below '\ud800' ends the value.
        char charAt = str.charAt(0);
        // A first char below 0xD800 is the whole value; for example, a char of 5 gives flags 5,
        // which sets bits 0 and 2. The string must not be empty, or charAt throws.
        if (charAt < '\ud800') {
            this.flags = charAt;
            return;
        }
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            charAt = str.charAt(i3);
            if (charAt >= '\ud800') {
                i |= (charAt & 8191) << i2;
                i2 += 13;
                i3 = i4;
            } else {
                // For example, chars 0xE001 then 0x0002 give i = 1, and the loop then adds 2 <<
                // 13, so flags = 16385. A string that never reaches a char below 0xD800 throws
                // StringIndexOutOfBoundsException.
                this.flags = (charAt << i2) | i;
                return;
            }
        }
    }

    final String getInfo() {
        return this.info;
    }

    final Object[] getObjects() {
        return this.objects;
    }

    @Override
    public final ClipboardModule MediaBrowserCompat$CustomActionResultReceiver() {
        return this.module;
    }

    @Override
    public final int write() {
        return (this.flags & 1) == 1 ? sendEvent.ItemReceiver.MediaBrowserCompat$MediaItem : sendEvent.ItemReceiver.MediaBrowserCompat$SearchResultReceiver;
    }

    @Override
    public final boolean RemoteActionCompatParcelizer() {
        return (this.flags & 2) == 2;
    }
}
