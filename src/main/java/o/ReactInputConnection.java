/*
 * Wraps an editor's input connection to report key presses from a React Native text field. Each
 * editing call is read for the key it implies, a KeyPressEvent goes out through the UI manager's
 * event dispatcher, and the call then passes to the wrapped connection. During a batch edit,
 * composing and commit keys are held until the batch ends.
 */
package o;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class ReactInputConnection extends InputConnectionWrapper {

    private EventDispatcher eventDispatcher;
    private com.facebook.react.views.textinput.ReactEditText editText;
    private boolean batchEdit;
    private String pendingText = null;

    public ReactInputConnection(InputConnection target, com.facebook.react.bridge.ReactContext reactContext, com.facebook.react.views.textinput.ReactEditText reactEditText) {
        super(target, false);
        eventDispatcher = reactContext.getNativeModule(com.facebook.react.uimanager.UIManagerModule.class).getEventDispatcher();
        editText = reactEditText;
    }

    @Override
    public final boolean beginBatchEdit() {
        batchEdit = true;
        return super.beginBatchEdit();
    }

    @Override
    public final boolean endBatchEdit() {
        batchEdit = false;
        // Only one pending key survives a batch, because a later key in the same batch replaces an
        // earlier one.
        if (pendingText != null) {
            dispatchKeyPress(pendingText);
            pendingText = null;
        }
        return super.endBatchEdit();
    }

    @Override
    public final boolean setComposingText(CharSequence text, int newCursorPosition) {
        int selectionStart = editText.getSelectionStart(),
                selectionEnd = editText.getSelectionEnd();
        boolean result = super.setComposingText(text, newCursorPosition);
        int newSelectionStart = editText.getSelectionStart();
        String key;
        // Compares the selection before and after the change. A cursor moving from 3 to 4 yields
        // the character at index 3, while a cursor moving back to 2, or a selection from 2 to 5
        // collapsing to 2, counts as Backspace. The <= 0 test also avoids reading index -1.
        if (newSelectionStart < selectionStart || newSelectionStart <= 0 ||
                (selectionStart != selectionEnd && newSelectionStart == selectionStart)) {
            key = "Backspace";
        } else {
            key = String.valueOf(editText.getText().charAt(newSelectionStart - 1));
        }
        if (batchEdit) {
            pendingText = key;
        } else {
            dispatchKeyPress(key);
        }
        return result;
    }

    @Override
    public final boolean commitText(CharSequence text, int newCursorPosition) {
        String t = text.toString();
        // Only commits of up to two characters count as key presses, so a longer commit sends no
        // event; an empty commit is reported as Backspace.
        if (t.length() <= 2) {
            if (t.equals("")) {
                t = "Backspace";
            }
            if (batchEdit) {
                pendingText = t;
            } else {
                dispatchKeyPress(t);
            }
        }
        return super.commitText(text, newCursorPosition);
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Sent at once even inside a batch, unlike composing and commit keys.
        dispatchKeyPress("Backspace");
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                dispatchKeyPress("Backspace");
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                dispatchKeyPress("Enter");
            }
        }
        return super.sendKeyEvent(event);
    }

    private void dispatchKeyPress(String key) {
        if (key.equals("\n")) {
            key = "Enter";
        }
        eventDispatcher.dispatchEvent(new KeyPressEvent(editText.getId(), key));
    }
}
