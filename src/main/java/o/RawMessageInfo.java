/*
 * Holds a default message instance, an info string and an object array, and decodes integer flags
 * from the leading chars of the string. Bit 0 of the flags selects proto2 rather than proto3, and
 * bit 1 marks message-set wire format.
 */
package o;

final class RawMessageInfo implements MessageMetadata {
    private final MessageInstance defaultInstance;
    private final String info;
    private final Object[] objects;
    private final int flags;

    RawMessageInfo(MessageInstance defaultInstance, String s, Object[] objects) {
        this.defaultInstance = defaultInstance;
        info = s;
        this.objects = objects;
        // The flags are stored as a variable-length value: chars from 0xd800 upwards carry 13 bits each.
        char first = s.charAt(0);
        // A first char below 0xd800 is the whole value. An empty string makes charAt throw.
        if (first < 0xd800) {
            flags = first;
            return;
        }
        // For example, chars 0xe005 then 0x0003 give 5, then 5 | 3 << 13 = 24581.
        int value = first & 0x1fff;
        int shift = 13;
        int index = 1;
        char next;
        while (true) {
            final int nextIndex = index + 1;
            next = s.charAt(index);
            if (next < 0xd800) {
                break;
            }
            value |= (next & 0x1fff) << shift;
            shift += 13;
            index = nextIndex;
        }
        // The closing char below 0xd800 supplies the top bits at the current shift.
        flags = value | next << shift;
    }

    final String getInfo() {
        return info;
    }

    final Object[] getObjects() {
        return objects;
    }

    @Override
    final public MessageInstance getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    final public int getSyntax() {
        // Any odd flags value means proto2.
        return (flags & 1) == 1 ? MessageSyntax.PROTO2 : MessageSyntax.PROTO3;
    }

    @Override
    final public boolean isMessageSetWireFormat() {
        return (flags & 2) == 2;
    }
}
