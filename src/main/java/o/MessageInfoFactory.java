/*
 * Singleton MessageInfoSource that accepts only Message subclasses. It obtains each class's
 * MessageInfo by asking that class's default instance to build it.
 */
package o;

final class MessageInfoFactory implements MessageInfoSource {
    private static final MessageInfoFactory INSTANCE =  new MessageInfoFactory();


    private MessageInfoFactory(){}

    public static MessageInfoFactory getInstance() {
        return INSTANCE;
    }


    @Override
    public final boolean isSupported(Class<?> cls) {
        return Message.class.isAssignableFrom(cls);
    }


    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        // Unsupported classes fail at once with IllegalArgumentException, so callers can check
        // isSupported first.
        if (!Message.class.isAssignableFrom(cls)) {
            String valueOf = String.valueOf(cls.getName());
            throw new IllegalArgumentException(valueOf.length() != 0 ? "Unsupported message type: ".concat(valueOf) : new String("Unsupported message type: "));
        }
        try {
            return (MessageInfo) Message.getDefaultInstance(cls.asSubclass(Message.class)).dynamicMethod(Message.MethodToInvoke.BUILD_MESSAGE_INFO, null, null);
        } catch (Exception e) {
            String valueOf2 = String.valueOf(cls.getName());
            throw new RuntimeException(valueOf2.length() != 0 ? "Unable to get message info for ".concat(valueOf2) : new String("Unable to get message info for "), e);
        }
    }
}
