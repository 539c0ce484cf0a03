/*
 * Sizes and writes one map entry as two fields, the key as field 1 and the value as field 2, each
 * using the descriptor's matching field type.
 */
package o;

import com.google.android.gms.internal.firebase_ml.zzwi;

import java.io.IOException;

public final class MapEntryCodec<K, V> {
    private FieldDescriptor<K, V> descriptor;

    /**
     * The key is written before the value, with the same field numbers that computeSize uses for
     * the pair.
     */
    static <K, V> void writeTo(zzwi output, FieldDescriptor<K, V> fieldDescriptor, K k, V v) throws IOException {
        FieldIo.writeField(output, fieldDescriptor.keyField, 1, k);
        FieldIo.writeField(output, fieldDescriptor.valueField, 2, v);
    }

    static <K, V> int computeSize(FieldDescriptor<K, V> fieldDescriptor, K k, V v) {
        return FieldIo.computeFieldSize(fieldDescriptor.keyField, 1, k) + FieldIo.computeFieldSize(fieldDescriptor.valueField, 2, v);
    }

    /**
     * The combined key and value size from computeSize goes through
     * zzwi.MediaSessionCompat$QueueItem and is added to zzwi.write(n).
     */
    public final int computeSerializedSize(int n, K k, V v) {
        return zzwi.write(n) + zzwi.MediaSessionCompat$QueueItem(MapEntryCodec.computeSize(this.descriptor, k, v));
    }

    final FieldDescriptor<K, V> getDescriptor() {
        return this.descriptor;
    }
}
