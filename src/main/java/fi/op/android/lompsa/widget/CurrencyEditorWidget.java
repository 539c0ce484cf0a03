/*
 * Vertical block of an optional title above a LompsaCurrencyEditText that recolours the amount
 * whenever the editor reports a value change. init inflates and binds the layout, registers the
 * widget as the editor's first listener and applies the colour once. setListener adds further
 * listeners and sends each one the current state at once. Text equal to the editor's originalText
 * is shown in middle blue, and any other text in black.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;

import common.ColorResolver;

public class CurrencyEditorWidget extends LinearLayout implements LompsaCurrencyEditText.OnValueChangedListener {

    @BindView(R.id.currency_editor_title)
    protected LompsaTextView mTitle;

    @BindView(R.id.currency_editor_edit)
    protected LompsaCurrencyEditText mCurrencyEditor;

    public CurrencyEditorWidget(Context context) {
        super(context);
        init();
    }

    public CurrencyEditorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrencyEditorWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setMaxValue(double maxValue) {
        mCurrencyEditor.setMaxValue(maxValue);
    }
    public void setValue(double currencyEditText) {
        mCurrencyEditor.setValue(currencyEditText);
    }
    public void setTitle(String title) {

        // A null title hides the title view with GONE, so it takes no space.
        if (title != null) {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(title);
        }
        else {
            mTitle.setVisibility(GONE);
        }
    }

    /**
     * Adds an event listener for the text editor and notifies it of the current value
     *
     * @param listener the event listener
     */
    public void setListener(LompsaCurrencyEditText.OnValueChangedListener listener) {
        // Listeners are appended, so adding the same listener twice makes it fire twice. The
        // immediate VALUE_CHANGED call lets it react to the current value without waiting for an
        // edit.
        mCurrencyEditor.valueChangedListeners.add(listener);
        listener.onEvent(LompsaCurrencyEditText.OnValueChangedListener.EventType.VALUE_CHANGED, mCurrencyEditor);
    }


    private void init() {
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        inflate(getContext(), R.layout.view_currency_editor, this);
        ButterKnife.bind(this);

        mCurrencyEditor.setBackground(null);
        mCurrencyEditor.valueChangedListeners.add(this);
        // Called directly so the starting colour is set before any edit happens.
        onEvent(LompsaCurrencyEditText.OnValueChangedListener.EventType.VALUE_CHANGED, mCurrencyEditor);
    }

    /*
    * Event handling
    */
    @Override
    public final void onEvent(LompsaCurrencyEditText.OnValueChangedListener.EventType eventType, LompsaCurrencyEditText currencyEditText) {

        int color = R.color.black_text;
        // originalText must be non-null here, since equals is called on it.
        if(mCurrencyEditor.originalText.equals(mCurrencyEditor.getText().toString())) {
            color = R.color.middle_blue;
        }
        mCurrencyEditor.setTextColor(ColorResolver.getColor(getContext(), color));

    }
}
