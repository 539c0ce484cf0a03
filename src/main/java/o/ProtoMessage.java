package o;

public final class ProtoMessage extends GeneratedMessageLite.ExtendableMessage<ProtoMessage, ProtoMessage.Builder> {
    private static volatile Parser<ProtoMessage> PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private byte memoizedIsInitialized;

    static ProtoMessage defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    private ProtoMessage() {
        this.memoizedIsInitialized = (byte) 2;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(int i, Object obj, Object obj2) {
        Parser<ProtoMessage> parser;
        switch (MethodToInvokeSwitch.ORDINAL_MAP[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new Builder();
            case 3:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0003\u0000", null);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 7:
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.ExtendableBuilder<ProtoMessage, Builder> {
        private Builder() {
            super(ProtoMessage.defaultInstanceForBuilder());
        }
    }
}
