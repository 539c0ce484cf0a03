/*
 * A radio button whose button drawable is the radio selector, tinted grey when unchecked and blue
 * when checked. Each constructor installs the tinted drawable, and setChecked retints that same
 * instance on every state change.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import fi.op.android.lompsa.R;

import common.DrawableTinter;

public class LompsaRadioButton extends AppCompatRadioButton {

    /**
     * The drawable is kept so that setChecked can retint the instance that is actually installed
     * as the button.
     */
    private Drawable drawable;

    public LompsaRadioButton(Context context) {
        super(context);
        tintDrawable();
    }

    public LompsaRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tintDrawable();
    }

    public LompsaRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tintDrawable();
    }

    private void tintDrawable() {
        drawable = getResources().getDrawable(R.drawable.radio_button_selector, null);
        DrawableTinter.tint(getContext(), drawable, R.color.nordicGrey);
        setButtonDrawable(drawable);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // The superclass constructor can call setChecked before tintDrawable has run, while this
        // field is still null, so the tint is skipped in that case.
        if (drawable != null) {
            DrawableTinter.tint(
                    getContext(),
                    drawable,
                    checked ? R.color.nordicBlue : R.color.nordicGrey);

        }
    }
}
