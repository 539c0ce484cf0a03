/*
 * Keeps one shared instance of each listed encoder type, keyed by its class and built once when
 * the object is first used. get looks an instance up by class and casts it to the requested type.
 * flushAll calls flush on each stored instance.
 */
package encoder

import java.util.HashMap

object EncoderRegistry {
    /**
     * Entries are only added in init and never removed, so the set of encoders is fixed after
     * startup.
     */
    private val encoders: MutableMap<Class<out BaseEncoder<*, *>>, BaseEncoder<*, *>> =
        HashMap()

    init {
        // Each key is the exact class of its instance, so a lookup by a subclass or superclass
        // finds nothing.
        encoders[CustomAttributeValueEncoder::class.java] =
            CustomAttributeValueEncoder()
        encoders[SetUserIdHandler::class.java] = SetUserIdHandler()
        encoders[FilesPayloadEncoder::class.java] =
            FilesPayloadEncoder()
        encoders[ReportEncoder::class.java] = ReportEncoder()
        encoders[FilesPayloadFileEncoder::class.java] =
            FilesPayloadFileEncoder()
        encoders[ConfigureEncoder::class.java] = ConfigureEncoder()
        encoders[QrServiceMarker::class.java] = QrServiceMarker()
        encoders[SerializeIfMarkedEncoder::class.java] = SerializeIfMarkedEncoder()
        encoders[ApplicationExitInfoEncoder::class.java] = ApplicationExitInfoEncoder()
        encoders[CustomAttributeEncoder::class.java] =
            CustomAttributeEncoder()
        encoders[KeysMapEncoder::class.java] =
            KeysMapEncoder()
    }

    /**
     * Returns the registered instance for the given class, or null if none is registered.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(c: Class<T>): T {
        // The cast is unchecked, so a class that is not an encoder simply misses the lookup
        // instead of failing here.
        return encoders[c as Class<out BaseEncoder<*, *>>] as T
    }

    /**
     * Flushes every registered encoder.
     */
    @JvmStatic
    fun flushAll() {
        // HashMap iteration order is not defined, so encoders are flushed in no fixed order.
        for ((_, value) in encoders) {
            value.flush()
        }
    }
}
