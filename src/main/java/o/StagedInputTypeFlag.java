/*
 * Serves a flag through a static shared instance: isEnabled calls that instance's get and reads
 * isEnabled from the FlagValue it returns. The public constructor builds the source from a new
 * DefaultFlagValue and wraps it with Sources.memoize, and get reads through that wrapper.
 */
package o;

public final class StagedInputTypeFlag
        implements ValueSource
    {

        public static boolean isEnabled()
        {
            return ((FlagValue)instance.get()).isEnabled();
        }

        private StagedInputTypeFlag(ValueSource<FlagValue> source)
        {
            manager = Sources.memoize(source);
        }

        public StagedInputTypeFlag()
        {
            this(Sources.ofInstance(new DefaultFlagValue()));
        }

        @Override
        public final Object get()
        {
            return (FlagValue)manager.get();
        }

        private final ValueSource<FlagValue> manager;
        private static StagedInputTypeFlag instance = new StagedInputTypeFlag();
    }
