/*
 * Defines three message types, Record, Item and Label, each keeping field values in private
 * fields. Each has a nested Builder that edits a working instance, and a dynamicMethod that gives
 * the base class a new instance, a new builder, field layout info, the shared default instance or
 * a lazily built parser. Record is the container: its items list holds Item messages, and its
 * other repeated fields hold Label, VibrationModule.Entry and BaseViewManager.Extra messages.
 * Every shown builder mutation follows one order: if the working instance has been built, copy it
 * and clear isBuilt, then call the instance's private setter directly or through a static bridge.
 * Each default instance is created and registered in its class's static initializer.
 */
package o;

import java.util.Collections;

/**
 * Outer holder with no members of its own besides the three nested message types.
 */
public final class CallInvokerHolderImpl {

    /**
     * Record message. Presence of timestamp and tag is tracked by bits 1 and 2 of bitField. The
     * list fields start as the list from emptyProtobufList, and items is replaced by a mutable
     * copy before its first write.
     */
    public static final class Record extends app.ProtoMessage<CallInvokerHolderImpl.Record, CallInvokerHolderImpl.Record.Builder> {
        // Presence bits of the optional fields.
        private int bitField;
        private long timestamp;
        private int revision;
        private boolean flagged;
        private java.lang.String tag = "";
        private app.ProtoList<CallInvokerHolderImpl.Label> labels = emptyProtobufList();
        private app.ProtoList<CallInvokerHolderImpl.Item> items = emptyProtobufList();
        private app.ProtoList<VibrationModule.Entry> entries = emptyProtobufList();
        private java.lang.String summary = "";
        private app.ProtoList<BaseViewManager.Extra> extras = emptyProtobufList();
        /**
         * Set once in the static initializer. It backs getDefaultInstance, the starting instance
         * of each new Builder, case 4 of dynamicMethod, and the message info and parser built in
         * cases 3 and 5.
         */
        private static final CallInvokerHolderImpl.Record defaultInstance;
        /**
         * Filled lazily by dynamicMethod case 5; volatile, so a thread that reads a non-null value
         * also sees the fully constructed parser.
         */
        private static volatile app.ProtoParser<CallInvokerHolderImpl.Record> parserCache;
        public boolean hasTimestamp() {
            // Worked example: bitField 3 (binary 11) makes both hasTimestamp and hasTag true;
            // bitField 2 makes only hasTag true, while getTimestamp still returns whatever
            // timestamp holds.
            return (this.bitField & 1) != 0;
        }
        public long getTimestamp() {
            return this.timestamp;
        }
        public boolean hasTag() {
            return (this.bitField & 2) != 0;
        }
        public java.lang.String getTag() {
            return this.tag;
        }
        public java.util.List<CallInvokerHolderImpl.Label> getLabels() {
            // Returns the stored list itself, not wrapped in a read-only view as the Builder's
            // getEntries does.
            return this.labels;
        }
        public int getItemsCount() {
            return this.items.size();
        }
        public CallInvokerHolderImpl.Item getItem(
                int index) {
            return this.items.get(index);
        }
        private void setItem(
                int index, CallInvokerHolderImpl.Item value) {
            // Calling getClass on the argument throws NullPointerException for a null value before
            // the list is touched, so a null never enters items.
            value.getClass();
            app.ProtoList<CallInvokerHolderImpl.Item> items = this.items;
            // A non-modifiable list is first replaced by mutableCopy of it, so the set below runs
            // on the copy instead of the non-modifiable list.
            if (!items.isModifiable()) {
                this.items = app.ProtoMessage.mutableCopy(
                        items);
            }
            // Replaces the element at index rather than inserting, so getItemsCount is unchanged;
            // index must name an existing element.
            this.items.set(index, value);
        }
        public java.util.List<VibrationModule.Entry> getEntries() {
            return this.entries;
        }
        private void clearEntries() {
            // Assigns a new empty list instead of clearing the current one in place, so a list
            // obtained earlier from getEntries keeps its old elements.
            this.entries = emptyProtobufList();
        }
        public boolean isFlagged() {
            return this.flagged;
        }
        /**
         * Builder for Record: reads forward to the working instance in this.instance, and writes
         * pass through the copy-on-write check before touching it.
         */
        public static final class Builder extends
                app.ProtoMessage.BaseBuilder<
                        CallInvokerHolderImpl.Record, CallInvokerHolderImpl.Record.Builder> {
            private Builder() {
                // Starts from the registered default instance, so a new builder reports default
                // field values until a setter runs.
                super(CallInvokerHolderImpl.Record.accessDefaultInstance());
            }
            public int getItemsCount() {
                // Reads go straight to the working instance, so they include edits made through
                // this builder.
                return ((CallInvokerHolderImpl.Record) this.instance)
                        .getItemsCount();
            }
            public CallInvokerHolderImpl.Item getItem(int index)
            {
                return ((CallInvokerHolderImpl.Record) this.instance)
                        .getItem(index);
            }
            /**
             * Calls build on the given Item builder and stores the result at index through
             * Record's private setItem; a null builder fails at value.build() with
             * NullPointerException.
             */
            public CallInvokerHolderImpl.Record.Builder setItem(
                    int index, CallInvokerHolderImpl.Item.Builder
                    value) {
                // A built message is shared, so copy it before mutating.
                if (this.isBuilt) {
                    copyOnWriteInternal();
                    // Clearing the flag lets later mutations on this builder reuse the copy
                    // instead of copying again.
                    this.isBuilt = false;
                }
                ((CallInvokerHolderImpl.Record) this.instance)
                        .setItem(index, (CallInvokerHolderImpl.Item) ((app.ProtoMessage) value.build()));
                return this;
            }
            public java.util.List<VibrationModule.Entry> getEntries() {
                // The read-only view wraps the list current at call time; once clearEntries or a
                // copy-on-write swaps that list, an earlier view no longer follows the builder.
                return Collections.unmodifiableList(
                        ((CallInvokerHolderImpl.Record) this.instance)
                                .getEntries());
            }
            public CallInvokerHolderImpl.Record.Builder clearEntries() {
                if (this.isBuilt) {
                    copyOnWriteInternal();
                    this.isBuilt = false;
                }
                // Reads this.instance after the copy step, so the clear lands on the copy; it goes
                // through the static accessClearEntries bridge.
                CallInvokerHolderImpl.Record.accessClearEntries(
                        (CallInvokerHolderImpl.Record) this.instance);
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
                int method, Object firstArg, Object secondArg) {
            // Dispatches on SWITCH_MAP[method - 1], so method must be at least 1 and inside the
            // map; a mapped value outside 1 to 7 reaches the UnsupportedOperationException below.
            // Example: if SWITCH_MAP[0] is 4, a call with method 1 returns defaultInstance.
            switch (app.ProtoMethods.SWITCH_MAP[method - 1]) {
                case 1: {
                    return new CallInvokerHolderImpl.Record();
                }
                case 2: {
                    return new CallInvokerHolderImpl.Record.Builder();
                }
                case 3: {
                    // Places the message classes of the repeated fields among the string entries
                    // in the same order as the labels, items, entries and extras fields are
                    // declared; adding or reordering such a field means updating this array
                    // together with info.
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "", "", "", "", "",
                            CallInvokerHolderImpl.Label.class, "",
                            CallInvokerHolderImpl.Item.class, "",
                            VibrationModule.Entry.class, "", "", "",
                            BaseViewManager.Extra.class
                    };
                    java.lang.String info = "";
                    return newMessageInfo(defaultInstance, info, objects);
                }
                case 4: {
                    return defaultInstance;
                }
                case 5: {
                    app.ProtoParser parser =
                            CallInvokerHolderImpl.Record.parserCache;
                    // Double-checked locking: the unsynchronized read skips the lock once a parser
                    // exists, and the second read under the class lock keeps two threads from each
                    // creating and storing a parser.
                    if (parser == null) {
                        synchronized (
                                CallInvokerHolderImpl.Record.class) {
                            parser = CallInvokerHolderImpl.Record.parserCache;
                            if (parser == null) {
                                parser =
                                        new app.ProtoMessage.DefaultInstanceParser<
                                                CallInvokerHolderImpl.Record>(defaultInstance);
                                CallInvokerHolderImpl.Record.parserCache = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6: {
                    return (byte) 1;
                }
                case 7: {
                    return null;
                }
            }
            throw new java.lang.UnsupportedOperationException();
        }

        static {
            // Runs at class initialization, so defaultInstance is set and registered before a
            // static accessor or Builder constructor reads it.
            defaultInstance = new CallInvokerHolderImpl.Record();
            app.ProtoMessage.registerDefaultInstance(CallInvokerHolderImpl.Record.class, defaultInstance);
        }

        public static CallInvokerHolderImpl.Record getDefaultInstance() {
            return defaultInstance;
        }

        static CallInvokerHolderImpl.Record accessDefaultInstance() {
            return defaultInstance;
        }

        public static CallInvokerHolderImpl.Record.Builder newBuilder() {
            return (CallInvokerHolderImpl.Record.Builder) defaultInstance
                    .createBuilder();
        }

        /**
         * Static bridge the Builder uses to run the private clearEntries on its working instance.
         */
        static void accessClearEntries(CallInvokerHolderImpl.Record target) {
            target.clearEntries();
        }
    }

    /**
     * Item message. setTitle records title's presence in bit 1 of bitField, and hasCount reads bit
     * 8; enabled and visible have no presence check here. Example: bitField 8 becomes 9 after
     * setTitle, and hasCount stays true because the OR only adds bit 1.
     */
    public static final class Item extends app.ProtoMessage<CallInvokerHolderImpl.Item, CallInvokerHolderImpl.Item.Builder> {
        private int bitField;
        private boolean enabled;
        private boolean visible;
        private int count;
        private java.lang.String title = "";
        private static final CallInvokerHolderImpl.Item defaultInstance;
        private static volatile app.ProtoParser<CallInvokerHolderImpl.Item> parserCache;
        public java.lang.String getTitle() {
            return this.title;
        }
        private void setTitle(java.lang.String value) {
            // A null title throws NullPointerException here, before the presence bit or the field
            // changes.
            value.getClass();
            this.bitField |= 1;
            this.title = value;
        }
        public boolean isEnabled() {
            return this.enabled;
        }
        public boolean isVisible() {
            return this.visible;
        }
        public boolean hasCount() {
            return (this.bitField & 8) != 0;
        }
        public int getCount() {
            return this.count;
        }
        public static final class Builder extends
                app.ProtoMessage.BaseBuilder<
                        CallInvokerHolderImpl.Item, CallInvokerHolderImpl.Item.Builder> {
            private Builder() {
                super(CallInvokerHolderImpl.Item.accessDefaultInstance());
            }
            public java.lang.String getTitle() {
                return ((CallInvokerHolderImpl.Item) this.instance)
                        .getTitle();
            }
            /**
             * Same copy-on-write order as Record's builder. It then delegates through
             * accessSetTitle, which also sets presence bit 1.
             */
            public CallInvokerHolderImpl.Item.Builder setTitle(
                    java.lang.String value) {
                if (this.isBuilt) {
                    copyOnWriteInternal();
                    this.isBuilt = false;
                }
                CallInvokerHolderImpl.Item.accessSetTitle((CallInvokerHolderImpl.Item) this.instance,
                        value);
                return this;
            }
            public boolean isEnabled() {
                return ((CallInvokerHolderImpl.Item) this.instance).isEnabled();
            }
            public boolean isVisible() {
                return ((CallInvokerHolderImpl.Item) this.instance).isVisible();
            }
            public boolean hasCount() {
                return ((CallInvokerHolderImpl.Item) this.instance).hasCount();
            }
            public int getCount() {
                return ((CallInvokerHolderImpl.Item) this.instance).getCount();
            }
        }
        @Override
        protected final Object dynamicMethod(
                int method, Object firstArg, Object secondArg) {
            // Same dispatch scheme as Record.dynamicMethod. The info array here holds only
            // strings, since Item declares no message-typed fields.
            switch (app.ProtoMethods.SWITCH_MAP[method - 1]) {
                case 1: {
                    return new CallInvokerHolderImpl.Item();
                }
                case 2: {
                    return new CallInvokerHolderImpl.Item.Builder();
                }
                case 3: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "", "", "", "", ""
                    };
                    java.lang.String info = "";
                    return newMessageInfo(defaultInstance, info, objects);
                }
                case 4: {
                    return defaultInstance;
                }
                case 5: {
                    app.ProtoParser parser = CallInvokerHolderImpl.Item.parserCache;
                    if (parser == null) {
                        // Item keeps its own parser cache and class lock, separate from Record's.
                        synchronized (CallInvokerHolderImpl.Item.class) {
                            parser = CallInvokerHolderImpl.Item.parserCache;
                            if (parser == null) {
                                parser = new app.ProtoMessage.DefaultInstanceParser<>(
                                        defaultInstance);
                                CallInvokerHolderImpl.Item.parserCache = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6: {
                    return (byte) 1;
                }
                case 7: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }
        static {
            // Registered during class initialization, so it is in place before a Builder
            // constructor reads it through accessDefaultInstance.
            defaultInstance = new CallInvokerHolderImpl.Item();
            app.ProtoMessage.registerDefaultInstance(CallInvokerHolderImpl.Item.class, defaultInstance);
        }

        static CallInvokerHolderImpl.Item accessDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Static bridge the Item Builder uses to reach the private setTitle.
         */
        static void accessSetTitle(CallInvokerHolderImpl.Item target, java.lang.String value) {
            target.setTitle(value);
        }
    }

    /**
     * Label message holding key and value strings; its Builder starts from the default instance
     * and declares no setters of its own.
     */
    public static final class Label extends app.ProtoMessage<CallInvokerHolderImpl.Label, CallInvokerHolderImpl.Label.Builder> {
        private int bitField;
        private java.lang.String key = "";
        private java.lang.String value = "";
        private static final CallInvokerHolderImpl.Label defaultInstance;
        private static volatile app.ProtoParser<CallInvokerHolderImpl.Label> parserCache;
        public java.lang.String getKey() {
            return this.key;
        }
        public java.lang.String getValue() {
            return this.value;
        }
        public static final class Builder extends
                app.ProtoMessage.BaseBuilder<CallInvokerHolderImpl.Label, CallInvokerHolderImpl.Label.Builder> {
            private Builder() {
                super(CallInvokerHolderImpl.Label.defaultInstance);
            }
        }
        @Override
        protected final Object dynamicMethod(
                int method, Object firstArg, Object secondArg) {
            switch (app.ProtoMethods.SWITCH_MAP[method - 1]) {
                case 1: {
                    return new CallInvokerHolderImpl.Label();
                }
                case 2: {
                    return new CallInvokerHolderImpl.Label.Builder();
                }
                case 3: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "", "", ""
                    };
                    java.lang.String info = "";
                    return newMessageInfo(defaultInstance, info, objects);
                }
                case 4: {
                    return defaultInstance;
                }
                case 5: {
                    app.ProtoParser parser = CallInvokerHolderImpl.Label.parserCache;
                    if (parser == null) {
                        synchronized (CallInvokerHolderImpl.Label.class) {
                            parser = CallInvokerHolderImpl.Label.parserCache;
                            if (parser == null) {
                                parser =
                                        new app.ProtoMessage.DefaultInstanceParser<
                                                CallInvokerHolderImpl.Label>(defaultInstance);
                                CallInvokerHolderImpl.Label.parserCache = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6: {
                    return (byte) 1;
                }
                case 7: {
                    return null;
                }
            }
            throw new java.lang.UnsupportedOperationException();
        }
        static {
            // Created and registered at class initialization, like the Record and Item defaults.
            defaultInstance = new CallInvokerHolderImpl.Label();
            app.ProtoMessage.registerDefaultInstance(CallInvokerHolderImpl.Label.class, defaultInstance);
        }
    }
}
