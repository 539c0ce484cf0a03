package common;

/**
 * Checks the text of an input field, for example LompsaEditText.setValidator.
 */
public interface Validator {
    boolean isValid(CharSequence text);
}
