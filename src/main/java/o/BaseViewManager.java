/*
 * Defines four lite message types, each with a builder. A Document holds one EntryList plus its
 * own list of CustomActionResultReceiver entries. An EntryList holds RemoteActionCompatParcelizer
 * entries, and each of those holds a text and another CustomActionResultReceiver list.
 * CustomActionResultReceiver tags its value with the ValueType enum and nests a list of its own
 * type. Every type keeps a static default instance, which is passed to LiteMessage.read at class
 * load, and a parser built on first request, all behind one dynamicMethod switch.
 */
package o;

/**
 * Generated message classes; each dynamicMethod answers the message runtime's requests by operation index.
 */
public final class BaseViewManager {

    /**
     * Message whose only field is a list of RemoteActionCompatParcelizer entries; Document holds
     * one as its single nested message.
     */
    public static final class EntryList extends LiteMessage<EntryList, EntryList.Builder> {
        private static final EntryList DEFAULT_INSTANCE = new EntryList();
        /**
         * Volatile, so a parser published by one thread in case 5 is seen fully built by the
         * others; it stays null until first requested.
         */
        private static volatile MessageParser<EntryList> PARSER = null;
        /**
         * Starts from whatever setMenu returns rather than being left unassigned.
         */
        private MessageList<BaseViewManager.RemoteActionCompatParcelizer> values = setMenu();

        private EntryList() {
        }

        /**
         * The constructor is private, so builders come only from dynamicMethod case 2, and each
         * starts from the shared default instance.
         */
        public static final class Builder extends LiteMessage.MessageBuilder<EntryList, Builder> {
            private Builder() {
                super(EntryList.DEFAULT_INSTANCE);
            }
        }

        static {
            // Static initializers run in source order, so DEFAULT_INSTANCE is already assigned
            // when read receives it.
            LiteMessage.read(EntryList.class, DEFAULT_INSTANCE);
        }

        @Override
        protected final Object dynamicMethod(int i, Object input, Object extra) {
            // The index is 1-based: i is shifted down to address ORDINALS, so an i of 0 or one
            // past the array's length throws ArrayIndexOutOfBoundsException, and an ordinal
            // outside 1 to 7 reaches the default branch.
            switch (OperationIndex.ORDINALS[i - 1]) {
                case 1:
                    return new EntryList();
                case 2:
                    return new Builder();
                case 3:
                    // Schema array handed to write; its class literal gives the element type of
                    // the values list.
                    Object[] objects = new Object[]{"", BaseViewManager.RemoteActionCompatParcelizer.class};
                    return write(DEFAULT_INSTANCE, "", objects);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Double-checked locking: the unsynchronized read skips the lock once a parser
                    // exists, and the second read inside the lock keeps two racing threads from
                    // each building and publishing their own parser.
                    MessageParser<EntryList> parser = PARSER;
                    if (parser == null) {
                        synchronized (EntryList.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new LiteMessage.RemoteActionCompatParcelizer<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    // Fixed reply of byte 1, whatever input and extra hold.
                    return (byte) 1;
                case 7:
                    // Operation 7 yields null; no branch of this method reads input or extra.
                    return null;
                default:
                    // Any ordinal other than 1 to 7 is rejected.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Top-level message holding an EntryList and a list of CustomActionResultReceiver entries. Its
     * builder class is also named CustomActionResultReceiver, so inside this class that bare name
     * means the builder, and the list element type carries the BaseViewManager prefix.
     */
    public static final class Document extends LiteMessage<Document, Document.CustomActionResultReceiver> {
        private static final Document DEFAULT_INSTANCE = new Document();
        private static volatile MessageParser<Document> PARSER = null;
        /**
         * Has no initializer, so it is null until set.
         */
        private EntryList empty;
        private int bitField;
        private MessageList<BaseViewManager.CustomActionResultReceiver> values = setMenu();

        private Document() {
        }

        public static final class CustomActionResultReceiver extends LiteMessage.MessageBuilder<Document, CustomActionResultReceiver> {
            private CustomActionResultReceiver() {
                super(Document.DEFAULT_INSTANCE);
            }
        }

        static {
            LiteMessage.read(Document.class, DEFAULT_INSTANCE);
        }

        @Override
        protected final Object dynamicMethod(int i, Object input, Object extra) {
            switch (OperationIndex.ORDINALS[i - 1]) {
                case 1:
                    return new Document();
                case 2:
                    return new CustomActionResultReceiver();
                case 3:
                    // Four schema entries this time, and the class literal again names the list's
                    // element type.
                    Object[] objects = new Object[]{"", "", BaseViewManager.CustomActionResultReceiver.class, ""};
                    return write(DEFAULT_INSTANCE, "", objects);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    MessageParser<Document> parser = PARSER;
                    if (parser == null) {
                        // The same lazy parser creation as in EntryList, locked on this class.
                        synchronized (Document.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new LiteMessage.RemoteActionCompatParcelizer<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Entry of an EntryList: a text plus a list of CustomActionResultReceiver values. Its builder
     * again reuses that name, which is why the list type is qualified.
     */
    public static final class RemoteActionCompatParcelizer extends LiteMessage<RemoteActionCompatParcelizer, RemoteActionCompatParcelizer.CustomActionResultReceiver> {
        private static final BaseViewManager.RemoteActionCompatParcelizer DEFAULT_INSTANCE = new BaseViewManager.RemoteActionCompatParcelizer();
        private static volatile MessageParser<BaseViewManager.RemoteActionCompatParcelizer> PARSER = null;
        private int bitField;
        private String text = "";
        private MessageList<BaseViewManager.CustomActionResultReceiver> values = setMenu();

        private RemoteActionCompatParcelizer() {
        }

        public static final class CustomActionResultReceiver extends LiteMessage.MessageBuilder<BaseViewManager.RemoteActionCompatParcelizer, CustomActionResultReceiver> {
            private CustomActionResultReceiver() {
                super(BaseViewManager.RemoteActionCompatParcelizer.DEFAULT_INSTANCE);
            }
        }

        static {
            LiteMessage.read(BaseViewManager.RemoteActionCompatParcelizer.class, DEFAULT_INSTANCE);
        }

        @Override
        protected final Object dynamicMethod(int i, Object input, Object extra) {
            switch (OperationIndex.ORDINALS[i - 1]) {
                case 1:
                    return new BaseViewManager.RemoteActionCompatParcelizer();
                case 2:
                    return new CustomActionResultReceiver();
                case 3:
                    // Here the class literal is the last of four entries.
                    Object[] objects = new Object[]{"", "", "", BaseViewManager.CustomActionResultReceiver.class};
                    return write(DEFAULT_INSTANCE, "", objects);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    MessageParser<BaseViewManager.RemoteActionCompatParcelizer> parser = PARSER;
                    if (parser == null) {
                        synchronized (BaseViewManager.RemoteActionCompatParcelizer.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // The parser class is LiteMessage.RemoteActionCompatParcelizer, a
                                // different type from this message despite the same simple name.
                                parser = new LiteMessage.RemoteActionCompatParcelizer<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Value node with slots for a flag, a long, a double, two strings and a ValueType tag. It also
     * has a statements list of its own type, so nodes can nest to any depth.
     */
    public static final class CustomActionResultReceiver extends LiteMessage<CustomActionResultReceiver, CustomActionResultReceiver.Builder> {
        private static final CustomActionResultReceiver DEFAULT_INSTANCE = new CustomActionResultReceiver();
        private static volatile MessageParser<CustomActionResultReceiver> PARSER = null;
        private int bitField;
        private boolean flag;
        private long longValue;
        private int type;
        private double doubleValue;
        private String label = "";
        private String stringValue = "";
        /**
         * Recursive field: each element is another CustomActionResultReceiver with its own
         * statements list.
         */
        private MessageList<CustomActionResultReceiver> statements = setMenu();

        private CustomActionResultReceiver() {
        }

        public static final class Builder extends LiteMessage.MessageBuilder<CustomActionResultReceiver, Builder> {
            private Builder() {
                super(CustomActionResultReceiver.DEFAULT_INSTANCE);
            }
        }

        static {
            LiteMessage.read(CustomActionResultReceiver.class, DEFAULT_INSTANCE);
        }

        public enum ValueType implements ReactImageView {
            UNKNOWN(0),
            STRING(1),
            NUMBER(2),
            BOOLEAN(3),
            STATEMENT(4);

            /**
             * Held as a lookup object; the verifier that getEnumVerifier hands out is a separate
             * singleton.
             */
            private static final EnumLookup<ValueType> VERIFIER = new ValueTypeLookup();
            private final int number;

            @Override
            public final int getNumber() {
                return this.number;
            }

            /**
             * Matches by explicit comparison rather than by declaration index: 3 gives BOOLEAN and
             * 4 gives STATEMENT, while 5 or -1 return null, so callers must handle null for
             * unrecognised numbers.
             */
            public static ValueType forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN;
                }
                if (i == 1) {
                    return STRING;
                }
                if (i == 2) {
                    return NUMBER;
                }
                if (i == 3) {
                    return BOOLEAN;
                }
                if (i != 4) {
                    return null;
                }
                return STATEMENT;
            }

            /**
             * The shared verifier instance that case 3 of dynamicMethod places in its schema
             * array.
             */
            public static NumberVerifier getEnumVerifier() {
                return ValueTypeVerifier.INSTANCE;
            }

            @Override
            public final String toString() {
                // Appends the class name, the identity hash in hex, the number and the constant
                // name in that order. For STATEMENT the number part is 4 and the name part is
                // STATEMENT, while the hash part can differ between runs.
                StringBuilder builder = new StringBuilder("");
                builder.append(getClass().getName());
                builder.append("");
                builder.append(Integer.toHexString(System.identityHashCode(this)));
                builder.append("");
                builder.append(this.number);
                builder.append("");
                builder.append(name());
                builder.append("");
                return builder.toString();
            }

            private ValueType(int number) {
                this.number = number;
            }
        }

        @Override
        protected final Object dynamicMethod(int i, Object input, Object extra) {
            // Class literal kept in a local so case 5 can use it as the monitor, the same lock the
            // other types take on their own class.
            Class<CustomActionResultReceiver> lock = CustomActionResultReceiver.class;
            switch (OperationIndex.ORDINALS[i - 1]) {
                case 1:
                    return new CustomActionResultReceiver();
                case 2:
                    return new Builder();
                case 3:
                    // Ten entries, including the enum verifier and the class literal for the
                    // recursive statements list.
                    Object[] objects = new Object[]{"", "", ValueType.getEnumVerifier(), "", "", "", "", "", CustomActionResultReceiver.class, ""};
                    return write(DEFAULT_INSTANCE, "", objects);
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    MessageParser<CustomActionResultReceiver> parser = PARSER;
                    if (parser == null) {
                        synchronized (lock) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new LiteMessage.RemoteActionCompatParcelizer<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    // As in the other types, operation 6 answers byte 1 and operation 7 answers
                    // null.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
