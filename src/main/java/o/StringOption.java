/*
 * ConfigOption whose convert keeps String values as they are and maps every other value, including
 * null, to null.
 */
package o;

final class StringOption extends ConfigOption {
    StringOption(OptionStore optionStore, String key, String label, boolean flag) {
        super(optionStore, key, label, true);
    }

    @Override
    final Object convert(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }
}
