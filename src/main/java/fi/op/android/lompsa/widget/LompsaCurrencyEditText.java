/*
 * Edits a euro amount shown as the amount plus a space and the currency symbol, formatted with a
 * Finnish-locale DecimalFormat that has no grouping and at most two decimals. Every edit passes
 * through the TextWatcher installed in init. That watcher normalizes the new text and restores the
 * previous amount when the edit exceeds max or the digit caps. It then re-appends the suffix and
 * puts the caret before it. onSelectionChanged keeps the selection out of the suffix, and
 * onFocusChanged reformats the amount when focus leaves. setMaxValue caps both the parsed amount
 * and the integer digit count that isWithinLimits checks, and Listener objects hear VALUE_CHANGED.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import fi.op.android.lompsa.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import util.StringUtils;

/**
 *
 * Simple live-edit for currency data. Keeps the caret and the selection in front of the
 * currency suffix and handles backspace in the field itself.
 *
 */
public class LompsaCurrencyEditText extends LompsaEditText {

    /**
     * Finnish locale, so the decimal separator read in init is a comma; init sets the currency,
     * turns grouping off and caps fractions at two digits, while setMaxValue caps the integer
     * digits.
     */
    private final DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(new Locale("fi"));

    /**
     * Set in init: currencySuffix is a space plus currencySymbol, otherDecimalSeparator is
     * whichever of dot and comma the locale doesn't use, and zeroText is the normalized zero
     * amount, "0,00".
     */
    private String decimalSeparator, otherDecimalSeparator, currencySymbol, currencySuffix, zeroText;

    /**
     * Notified in list order by notifyListeners, which skips null entries; callers add to the list
     * directly.
     */
    public List<Listener> listeners;

    /**
     * Relative size given by setFormattedText to the last character of the text; read from
     * styleable index 0, default 1.
     */
    private float sizeRatio;

    /**
     * Upper bound checked by the text watcher; a parsed amount above it restores the previous
     * amount. setMaxValue replaces it.
     */
    private double max = 999999.99;

    String value;


    public LompsaCurrencyEditText(Context context) {
        super(context);

        init(context, null);
    }

    public LompsaCurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public LompsaCurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // parseValue turns unparseable or empty text into 0, so an empty field counts as zero
        // here.
        double amount = parseValue(getText().toString());

        if (focused) {
            // A zero amount is cleared when focus arrives; this setText still passes through the
            // text watcher installed in init.
            if (amount == 0)
                setText("");
        }
        else {
            if (amount == 0) {
                // Leaving with a zero or empty amount writes the full zero text, "0,00" plus the
                // suffix.
                setValue(0.0);
            }
            else {
                // Only amounts typed with a separator are reformatted: "12,5" parses to 12.5, is
                // floored to two decimals and comes back as "12,50" plus the suffix; "12" stays as
                // typed.
                if (getText().toString().indexOf(decimalSeparator) != -1) {
                    setValue(BigDecimal.valueOf(amount).setScale(2, RoundingMode.FLOOR).doubleValue());
                }
            }
        }
    }

    /** Told of every selection change (PaymentMainMenuFlowAmount keeps the cursor off the suffix). */
    private Runnable selectionChangedListener;

    public void setSelectionChangedListener(Runnable listener) {
        this.selectionChangedListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Runs before the early return, so it also fires while the text is empty.
        if (selectionChangedListener != null) {
            selectionChangedListener.run();
        }

        // currencySuffix stays null until init has run, so nothing is clamped before then.
        if(getText() == null || getText().length() == 0 || currencySuffix == null)
            return;
        else {
            // Last position before the suffix: for "12,50" with a two-character suffix the length
            // 7 gives 5, so a caret tapped at 7 moves to 5. This local shadows the max field.
            int max = getText().length() - currencySuffix.length();
            selStart = selStart > max ? max : selStart;
            selEnd = selEnd > max ? max : selEnd;

            setSelection(selStart, selEnd);
        }
    }

    public void setValue(double amount) {

        // formatValue always pads to two decimals, so 5.0 becomes "5,00" plus the suffix; the text
        // watcher also processes this text.
        setFormattedText(formatValue(amount, true));

        notifyListeners(Listener.Event.VALUE_CHANGED);
    }

    public void setMaxValue(double value) {

        // Derives the integer digit cap from the decimal text of value: 9999.99 gives "9999,99",
        // whose separator is at index 4, so four integer digits.
        String s = String.valueOf(value).replace(".", decimalSeparator);
        int length = s.indexOf(decimalSeparator) == -1 ? s.length() : s.indexOf(decimalSeparator);
        format.setMaximumIntegerDigits(length);

        max = value;

    }

    private void init(Context context, AttributeSet attrs) {

        int fontIndex = 0;
        LompsaTextView.Font style = LompsaTextView.Font.FONT_REGULAR;

        // Without XML attributes the theme's values for the same styleable are used; with
        // attributes this stays null.
        TypedArray defaultArray = attrs != null ? null : context.obtainStyledAttributes(R.styleable.LompsaCurrencyEditText);

        if (attrs != null || defaultArray != null) {

            TypedArray typedArray;

            if (attrs != null)
                typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LompsaCurrencyEditText, 0, 0);
            else
                typedArray = defaultArray;

            try {
                // The font index is one-based with default 4, so values()[fontIndex - 1] picks the
                // fourth Font constant by default.
                fontIndex = typedArray.getInt(1, 4);
                sizeRatio = typedArray.getFloat(0, 1f);
                style = LompsaTextView.Font.values()[fontIndex - 1];
            }
            finally {
                // Recycled in finally so the TypedArray is released even if the font lookup
                // throws.
                typedArray.recycle();
            }
        }

        setRightDrawable(R.drawable.backspace_icon);
        setHandleBackSpace(true);
        setTypeface(LompsaTextView.getTypeface(context, style));

        listeners = new ArrayList<>();

        Currency currency = Currency.getInstance("EUR");
        this.format.setCurrency(currency);
        this.format.setGroupingUsed(false);
        // These two fraction digits are also the fraction cap in isWithinLimits and the padding in
        // formatValue.
        this.format.setMaximumFractionDigits(2);

        currencySymbol = format.getCurrency().getSymbol();
        currencySuffix = String.format(" %s", currencySymbol);

        decimalSeparator = String.valueOf(format.getDecimalFormatSymbols().getDecimalSeparator());
        // Lets either dot or comma be typed, because normalize swaps this one for the locale
        // separator.
        otherDecimalSeparator = decimalSeparator.equals(".") ? "," : ".";

        value = formatValue(0, true);
        // The formatted zero without symbol and space; the text watcher uses it to detect text
        // that still holds the zero placeholder.
        zeroText = normalize(value);

        setSingleLine();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 500);

        final LompsaCurrencyEditText self = this;

        // Rewrites the whole text after each change. The watcher removes itself while it writes,
        // so its own setFormattedText can't re-enter it.
        this.addTextChangedListener(new TextWatcher() {

            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Kept for rollback: rejected edits restore the amount normalized from this text.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                self.removeTextChangedListener(this);

                // While the text starts with the zero placeholder, only the inserted characters
                // are kept: typing "5" at caret 4 of "0,00" plus the suffix gives "0,005…", and
                // the amount becomes "5".
                s = s.toString().startsWith(self.zeroText) ? s.subSequence(start, start + count) : s;

                String amount = self.normalize(s.toString());
                String previousAmount = self.normalize(previousText);
                String finalAmount;
                int finalStart;

                try {
                    double number = format.parse(amount).doubleValue();
                    // An amount over max is rejected, and the previous amount comes back with the
                    // caret at its end.
                    if (number > max) {
                        finalAmount = previousAmount;
                        finalStart = previousAmount.length();
                    }
                    else {

                        // Caret after the edit is start, plus the removed length, plus the change
                        // in amount length. In the zero example that is 4 + 0 + (1 − 4) = 1, right
                        // after "5"; typing one character elsewhere gives start + 1, and deleting
                        // one gives start.
                        finalStart = start + before + (amount.length() - previousAmount.length());
                        finalAmount = amount;

                    }
                }
                catch (ParseException e) {

                    // Unparseable text, such as an empty amount: an insertion empties the amount,
                    // and a pure deletion restores the previous amount.
                    if (count != 0) {
                        finalStart = 1;
                        finalAmount = "";
                    }
                    else {
                        finalAmount = previousAmount;
                        finalStart = previousAmount.length();
                    }
                }

                // Input outside the limits keeps the previous amount and the original caret position
                String text = previousAmount;
                int caret = start;
                // Also rejects text with more integer digits than the format allows, more than two
                // decimals or a second separator; rejected text keeps the previous amount with the
                // caret at start.
                if (isWithinLimits(self, finalAmount)) {
                    text = finalAmount;
                    caret = finalStart;
                }

                String finalString = text.concat(currencySuffix);
                // A negative caret becomes 0, and a caret past the amount is pulled back to the
                // suffix start. The suffix start equals the amount length because normalized
                // amounts contain no spaces.
                int offset = caret < 0 ? 0 : caret;

                int suffixStart = finalString.indexOf(currencySuffix);

                offset = offset > suffixStart ? suffixStart : offset;

                self.setFormattedText(finalString);
                self.setSelection(offset);

                self.addTextChangedListener(this);

                // Listeners hear only edits that alter the text; a rejected edit that restores the
                // same text is silent.
                if (!finalString.equals(previousText))
                    self.notifyListeners(Listener.Event.VALUE_CHANGED);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    private void setFormattedText(String text) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // The span covers only the final character. Every caller here passes text ending in the
        // currency suffix, so that character belongs to the suffix and the range is never
        // negative.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(sizeRatio), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableStringBuilder);

    }

    private String normalize(String amount) {

        String normalized = "";

        try {
            // Drops the symbol and spaces and swaps in the locale separator. It then strips
            // leading zeros, except one that stands before a separator or at the end: "007,459"
            // becomes "7,459", and "00,5" becomes "0,5".
            normalized = amount.replace(currencySymbol, "") // Clean currency symbol
                    .replace(otherDecimalSeparator, decimalSeparator) // Fix possible mismatched separation marker
                    .replace(" ", "").replaceFirst("^0+(?!(,.*)|(\\..*)|$)", "") // Remove leading zeroes
                    .trim();

            // Cuts the fraction to two digits without rounding, so "7,459" becomes "7,45".
            if(normalized.indexOf(decimalSeparator) != -1 && normalized.length()-normalized.indexOf(decimalSeparator) > 3)
                normalized = normalized.substring(0, normalized.indexOf(decimalSeparator)+3);

        }
        catch (Exception ignored) {

        }

        // Any exception, such as a null amount, leaves the empty string.
        return normalized;
    }

    /**
     * Accepts display text with or without the suffix; anything that doesn't parse after
     * normalize, including the empty string, returns 0.
     */
    public final double parseValue(String amount) {

        double parsedAmount = 0;

        amount = normalize(amount);

        try {
            parsedAmount = format.parse(amount).doubleValue();
        }
        catch (ParseException ignored) {

        }

        return parsedAmount;
    }

    /**
     * Temporarily sets the minimum fraction digits to the maximum, so 0 formats as "0,00" and 5 as
     * "5,00". It then restores the earlier minimum for all other uses of the format.
     */
    private String formatValue(double amount, boolean includeCurrency) {

        String formattedValue;
        int fractionDigits = format.getMinimumFractionDigits();

        format.setMinimumFractionDigits(format.getMaximumFractionDigits());

        formattedValue = format.format(amount) + currencySuffix;

        format.setMinimumFractionDigits(fractionDigits);

        return formattedValue;
    }

    public static void reset() {

    }

    private void notifyListeners(LompsaCurrencyEditText.Listener.Event event) {

        for (Listener listener : listeners) {

            if (listener == null)
                continue;

            listener.onEvent(event, this);
        }
    }

    /**
     * Compares the digits on each side of the separator with the format's caps. With a four-digit
     * cap, "12345" fails on its whole part, "12,345" on its fraction and "1,2,3" on its two
     * separators; an empty amount passes.
     */
    static boolean isWithinLimits(LompsaCurrencyEditText lompsaCurrency, String amount) {

        StringTokenizer whole = new StringTokenizer(amount, lompsaCurrency.decimalSeparator);
        int wholeLength = whole.hasMoreElements() ? whole.nextToken().length() : 0;
        int fractionsLength = whole.hasMoreElements() ? whole.nextToken().length() : 0;
        int numSeparators = StringUtils.countOccurrences(amount, lompsaCurrency.decimalSeparator);

        int maxWholePart = lompsaCurrency.format.getMaximumIntegerDigits();
        int maxFractionPart = lompsaCurrency.format.getMaximumFractionDigits();

        return ((wholeLength <= maxWholePart) && (fractionsLength <= maxFractionPart) && numSeparators <= 1);
    }

    /**
     * Callback used by notifyListeners; VALUE_CHANGED is its only event.
     */
    public interface Listener {

        enum Event { VALUE_CHANGED }

        void onEvent(Event event, LompsaCurrencyEditText lompsaCurrency);
    }
}
