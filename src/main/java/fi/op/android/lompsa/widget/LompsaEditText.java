/*
 * Extends the app-compat EditText with app fonts, a background tinted from layout attributes, a
 * right-hand clear icon, validation feedback and keyboard dismissal. init runs from every
 * constructor: it reads the multi-line flag and the clear-icon and tint attributes, builds and
 * sizes the clear icon, then posts a runnable. The right compound drawable slot is shared state:
 * onTextChanged fades the clear icon in and out, setValidatorImage swaps in a check mark, and
 * updateClearIcon rebuilds the slot from the text, the enabled state and the valid flag. Taps on
 * that slot clear the text or delete one character, and back or Enter hides the soft keyboard and
 * drops focus.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import fi.op.android.lompsa.R;

import java.util.EventListener;

import common.Validator;
import common.EnterKeyListener;
import o.ClearIconRefreshRunnable;
import o.HideKeyboardActionListener;
import common.RightDrawableRunnable;
import common.FadeOutEndAction;
import common.DrawableTinter;
import o.ClearIconDrawable;
import o.FadeOutTimer;
import common.DisplayUtils;
import androidx.core.content.ContextCompat;

public class LompsaEditText extends AppCompatEditText
{
    /**
     * Notified with no arguments on each selection change, so the listener must read the selection
     * from the view itself.
     */
    @SuppressWarnings("WeakerAccess")
    public interface SelectionChangedListener extends EventListener
    {
        @SuppressWarnings("unused")
        void onSelectionChanged();
    }

    /**
     * Called after the back key has hidden the keyboard and cleared focus in onKeyPreIme.
     */
    public interface BackPressedListener
    {
        @SuppressWarnings("unused")
        void onBackPressed();
    }

    /**
     * Set from layout attributes only, so it stays false for a view built without attributes, and
     * then no clear icon is created and setRightDrawable does nothing.
     */
    private boolean hasClearIcon;
    private int tintColor;
    /**
     * True when the inputType attribute carries the multi-line flag; it makes onEnterKey let Enter
     * through instead of closing the keyboard.
     */
    private boolean multiLine;
    /**
     * Width of the tappable zone at the right edge, set to the measured height; zero means
     * onTouchEvent does no icon hit test.
     */
    private int iconWidth;
    /**
     * When false, validation results show as a check mark image instead of a red border.
     */
    private boolean highlightEnabled = true;
    /**
     * True while the check mark is shown; taps on the right icon are then ignored, and
     * setValidatorImage only acts when the new state differs from this one.
     */
    private boolean valid = false;

    public Validator validator;
    /**
     * Non-null only while a validation error is shown; onDraw strokes it around the view.
     */
    private Paint borderPaint;

    private SelectionChangedListener selectionListener;
    private BackPressedListener backPressedListener;

    /**
     * Chooses whether a tap on the right icon deletes one character (true) or clears all text
     * (false).
     */
    private boolean handleBackSpace;
    /**
     * Null when hasClearIcon is false; setRightDrawable replaces it with another image.
     */
    private ClearIconDrawable clearIcon;

    /**
     * Adds the no-suggestions flag to the current input type, keeping its other flags, only when
     * the brand check matches and the API level is 24.
     */
    static void fixSamsungInputType(EditText editText)
    {
        if ("samsung".equals(Build.BRAND) && Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
        {
            editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style)
    {
        // The passed typeface is ignored: bold style maps to the app's bold font and any other
        // style to the regular font.
        tf = LompsaTextView.getTypeface(getContext(), style == Typeface.BOLD ? LompsaTextView.Font.FONT_BOLD : LompsaTextView.Font.FONT_REGULAR);
        super.setTypeface(tf, style);
    }

    // ******************************************************************************************************
    public LompsaEditText(Context context)
    {
        super(context);
        init(context, null);
    }

    public LompsaEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context, attrs);
    }

    public LompsaEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    // ******************************************************************************************************
    private void init(Context context, AttributeSet attrs)
    {
        // Runs after the super constructor has applied the inputType attribute, so the flag is
        // added on top of it.
        fixSamsungInputType(this);

        if (attrs != null)
        {
            // Reads only the inputType attribute; getInt returns its raw flag bits, so the
            // multi-line flag can be tested with a mask.
            TypedArray inputTypeArr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
            TypedArray styledAttributes = null;

            try
            {

                // determine if field supports multiple lines
                for (int i = 0; i < inputTypeArr.getIndexCount(); i++)
                {
                    int value = inputTypeArr.getInt(i, 0);
                    if ((value & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0)
                    {
                        multiLine = true;
                        this.setSingleLine(false);
                        break;
                    }
                }

                // first look for values in theme
                styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LompsaEditText, 0, 0);
                // The clear icon defaults to on and the tint to the main color. Without attrs,
                // hasClearIcon stays false and tintColor is set to the main color further below.
                hasClearIcon = styledAttributes.getBoolean(3, true);
                tintColor = styledAttributes.getColor(0, ContextCompat.getColor(context, R.color.main));
            }
            catch (Exception exception)
            {
                // ignore
            }
            finally
            {
                // The arrays are recycled even when reading failed; a failure is swallowed and
                // leaves any field not yet assigned at its default.
                if (styledAttributes != null)
                {
                    styledAttributes.recycle();
                }
                inputTypeArr.recycle();
            }
        }

        setOnKeyListener(new EnterKeyListener(this));

        if (hasClearIcon)
        {
            clearIcon = new ClearIconDrawable(this.getResources(), R.drawable.settings_page_close);

            // Measures with unspecified specs so a height is known before layout; both the icon
            // size and the touch zone are derived from it.
            measure(0, 0);

            // The icon is a square 40% of the field height, e.g. a 120 px field gives a 48 px
            // icon, while the touch zone uses the full height.
            int size = (int) (getMeasuredHeight() * 0.4f);
            clearIcon.setBounds(0, 0, size, size);

            DrawableTinter.tint(getContext(), clearIcon, R.color.main_darker);
            iconWidth = getMeasuredHeight();
            // Starts hidden; it is attached to the right slot only when there is text.
            clearIcon.setVisible(false, false);

            setCompoundDrawablePadding((int) DisplayUtils.dpToPx(5));
        }

        if (attrs == null)
        {
            tintColor = ContextCompat.getColor(context, R.color.main);
        }

        Drawable background = getBackground();
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same background.
        background.mutate().setTint(tintColor);

        // Posted so the runnable runs after construction has finished.
        post(new ClearIconRefreshRunnable(this));
        setOnEditorActionListener(new HideKeyboardActionListener(this));
    }


    /**
     * Replaces the clear icon with the given drawable at a fixed 36 dp square, without the tint
     * init applies, and posts a runnable to apply it; does nothing when the view has no clear
     * icon.
     */
    public void setRightDrawable(int drawableId)
    {
        if (hasClearIcon)
        {
            clearIcon = new ClearIconDrawable(this.getResources(), drawableId);

            measure(0, 0);

            int size = (int) DisplayUtils.dpToPx(36);
            clearIcon.setBounds(0, 0, size, size);

            iconWidth = getMeasuredHeight();
            clearIcon.setVisible(false, false);

            setCompoundDrawablePadding((int) DisplayUtils.dpToPx(5));
            post(new RightDrawableRunnable(this));
        }
    }


    public void setHandleBackSpace(boolean handle)
    {
        this.handleBackSpace = handle;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Handles back before the input method sees it: hides the keyboard, drops focus and tells
        // the listener. There is no action check, so this runs for both the down and up events of
        // a press, and returning true consumes each of them.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            try
            {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            catch (Exception e)
            {
                // ignore
            }

            clearFocus();

            if (backPressedListener != null)
            {
                backPressedListener.onBackPressed();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd)
    {
        // Forwards each selection change without the positions.
        if (selectionListener != null)
        {
            selectionListener.onSelectionChanged();
        }
    }

    /**
     * register a {@code SelectionChangedListener} to receive events
     *
     * @param selectionChangedListener selection changed listener
     */
    public void setSelectionChangedListener(SelectionChangedListener selectionChangedListener)
    {
        this.selectionListener = selectionChangedListener;
    }

      public void setBackPressedListener(BackPressedListener backPressedListener)
    {
        this.backPressedListener = backPressedListener;
    }

    /**
     * Same keyboard hiding as the back handler, but with the given view's window token; it always
     * reports the action as handled.
     */
    private boolean hideKeyboard(TextView v)
    {
        try
        {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        catch (Exception e)
        {
            // ignore
        }

        clearFocus();

        return true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
    {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Only runs with a clear icon on an enabled field; a disabled field keeps whatever
        // updateClearIcon left in the slot.
        if (clearIcon != null && isEnabled())
        {
            String tmp = text.toString();
            boolean empty = (tmp == null || tmp.length() == 0);

            // Text just became empty while a right drawable shows: start a fade timer and mark the
            // icon as fading, so a new character can bring it back at once.
            if (empty && getCompoundDrawables()[2] != null)
            {
                clearIcon.fadeTimer = new FadeOutTimer(clearIcon, new FadeOutEndAction(this)).start();
                clearIcon.fading = true;
            }
            else
            {
                tmp = text.toString();
                empty = (tmp == null || tmp.length() == 0);
                // Text is present and either nothing shows on the right or a fade is in progress:
                // reattach the clear icon and call its fadeOut().
                if (!empty && (getCompoundDrawables()[2] == null || clearIcon.fading))
                {
                    setCompoundDrawables(null, null, clearIcon, null);
                    clearIcon.fadeOut();
                }
            }
        }

        // Each text change revalidates; updateBorder takes the invalid flag, so true means show
        // the error.
        if (validator != null)
        {
            boolean valid = validator.isValid(text);
            updateBorder(!valid);
        }
    }

    @Override
    public void setBackgroundResource(int resid)
    {
        // Setting a background resource can replace the padding with the drawable's own padding,
        // so the current padding is saved and put back.
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        super.setBackgroundResource(resid);
        setPadding(left, top, right, bottom);
    }

    /**
     * Removes the character left of the cursor start and moves the cursor back one, e.g. "abc"
     * with the cursor at 2 becomes "ac" with the cursor at 1. A cursor at 0, or -1 clamped to 0,
     * changes nothing, and empty text returns early.
     */
    private static void deleteCharBeforeCursor(EditText editText)
    {
        CharSequence tmp = editText.getText();
        if (tmp == null || tmp.length() == 0)
        {
            return;
        }

        String text = editText.getText().toString();
        int position = Math.max(editText.getSelectionStart(), 0);
        if (position > 0)
        {
            StringBuilder sb = new StringBuilder(text);
            sb.deleteCharAt(position - 1);
            editText.setText(sb.toString());
            editText.setSelection(position - 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (isEnabled())
        {
            // The hit test needs a nonzero touch zone and a drawable in the right slot.
            if (iconWidth > 0 && getCompoundDrawables()[2] != null)
            {
                int x = (int) event.getX();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();

                // A tap is on the icon when x lies in the last iconWidth pixels before the right
                // padding, compound padding and end margin, e.g. width 400, padding 16, compound
                // padding 15, iconWidth 120 and margin 0 give x > 249. The layout params must be
                // margin params, and with the check mark showing the tap goes to normal handling.
                if (!valid && x > (getWidth() - getPaddingRight() - getCompoundDrawablePadding() - iconWidth - params.getMarginEnd()))
                {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {
                        if (handleBackSpace)
                        {
                            backspace();
                        }
                        else
                        {
                            // CLEAR TEXT
                            setText("");
                        }
                        // After editing, the up event is reported as not consumed.
                        return false;
                    }
                    else if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        // Claiming the down event keeps the rest of the gesture, including the up
                        // event, coming to this view.
                        return true;
                    }
                }
            }
        }
        // Exceptions from the base touch handling are swallowed and the event is reported as
        // consumed.
        try
        {
            return super.onTouchEvent(event);
        }
        catch (Exception e)
        {
            return true;
        }
    }

    /**
     * With more than one character, deletes the one before the cursor; with one or none, clears
     * the text. Any exception while editing also ends in cleared text.
     */
    public final void backspace()
    {
        try
        {
            String text = getText().toString();
            if (text.length() > 1)
            {
                deleteCharBeforeCursor(this);
            }
            else
            {
                setText("");
            }
        }
        catch (final Exception exception)
        {
            setText("");
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Disabled fields draw their background at 127 of 255 alpha; the right slot is then
        // recalculated, which empties it when disabled.
        if (enabled)
        {
            getBackground().setAlpha(255);
        }
        else
        {
            getBackground().setAlpha(127);
        }
        updateClearIcon();
    }

    /**
     * Static entry points that let other classes run the private clear-icon and keyboard methods.
     */
    public static void refreshClearIcon(LompsaEditText lompsaEditText)
    {
        lompsaEditText.updateClearIcon();
    }

    /**
     * Empties all four compound drawable slots, removing both the clear icon and the check mark.
     */
    public static void clearDrawables(LompsaEditText lompsaEditText)
    {
        lompsaEditText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Validates the current text at once so the feedback matches the new validator; null only
     * removes it and leaves the current feedback.
     */
    public void setValidator(Validator validator)
    {
        this.validator = validator;
        if (validator != null)
        {
            boolean valid = validator.isValid(getText());
            updateBorder(!valid);
        }
    }

    /**
     * Takes effect at the next validation; the current border or check mark stays as is.
     */
    public void setHighlightEnabled(boolean highlightEnabled)
    {
        this.highlightEnabled = highlightEnabled;
    }

    /**
     * The argument is true for invalid text. With highlighting off it drives the check mark, shown
     * when valid; with highlighting on it builds or drops the red 1 dp border paint. Either way
     * the view is redrawn.
     */
    private void updateBorder(boolean enabled)
    {
        if (!highlightEnabled)
        {
            setValidatorImage(!enabled);
        }
        else if (enabled)
        {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.RED);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        }
        else
        {
            borderPaint = null;
        }
        invalidate();
    }

    public void setValidatorImage(boolean isValid)
    {
        // Acts only on a change, so repeated calls with the same state do not re-measure or swap
        // drawables.
        if (isValid != valid)
        {
            if (isValid)
            {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.btn_ok);
                DrawableTinter.tint(getContext(), drawable, R.color.secondary);
                // The check mark is sized like the clear icon, a square 40% of the measured
                // height.
                measure(0, 0);
                int size = (int) (getMeasuredHeight() * 0.4f);
                drawable.setBounds(0, 0, size, size);
                this.setCompoundDrawables(null, null, drawable, null);
            }
            else
            {
                // On leaving the valid state, the check mark gives way to the clear icon unless
                // the clear icon is already visible or the slot is empty; with clearIcon null this
                // empties the slot.
                if ((clearIcon == null || !clearIcon.isVisible()) && getCompoundDrawables()[2] != null)
                {
                    Drawable tmpDrawable = getCompoundDrawables()[2];
                    if (tmpDrawable != clearIcon)
                    {
                        setCompoundDrawables(null, null, clearIcon, null);
                    }
                }
            }
            valid = isValid;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (borderPaint != null)
        {
            float borderWidth = borderPaint.getStrokeWidth();
            // Right and bottom edges are pulled in by the stroke width, so those lines are drawn
            // inside the view.
            canvas.drawRect(0, 0, getWidth() - borderWidth, getHeight() - borderWidth, borderPaint);
        }
    }

    private void updateClearIcon()
    {
        // Empties the right slot when the text is empty or the field disabled, restores the check
        // mark when valid, and otherwise shows the clear icon.
        if (hasClearIcon)
        {
            String tmp = getText().toString();
            boolean empty = (tmp == null || tmp.length() == 0);
            if (empty || !isEnabled())
            {
                setCompoundDrawables(null, null, null, null);
            }
            else if (valid)
            {
                // Lets setValidatorImage act again so the check mark is shown.
                valid = false;
                setValidatorImage(true);
            }
            else
            {
                setCompoundDrawables(null, null, clearIcon, null);
            }
        }
    }

    public static boolean onEnterKey(LompsaEditText editText, int keyCode, KeyEvent event)
    {
        // Only single-line fields close the keyboard on Enter, and only on key up, so the down
        // event is left unhandled; multi-line fields return false and get the newline.
        if (!editText.multiLine && event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
            return true;
        }
        return false;
    }

    public static void updateClearIconOf(LompsaEditText editText)
    {
        editText.updateClearIcon();
    }

    public static boolean hideKeyboardFrom(LompsaEditText editText, TextView v)
    {
        return editText.hideKeyboard(v);
    }
}
