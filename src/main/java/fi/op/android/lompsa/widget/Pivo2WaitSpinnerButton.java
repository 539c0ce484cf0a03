/*
 * Button-like layout that shows a label and, while busy, a rotating spinner icon with an optional
 * loading label and a dimmed background. init reads the normal and loading texts from XML and
 * keeps the view's background drawable. showSpinner and hideSpinner swap the label and animate
 * that drawable's alpha between 255 and 63 over 200 ms. isSpinning reports the state from the
 * icon's visibility, and setText changes the label that hideSpinner restores.
 */
package fi.op.android.lompsa.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;


public class Pivo2WaitSpinnerButton extends ConstraintLayout
{
    //region ............................... Views

    @BindView(R.id.text)
    protected LompsaTextView mText;

    @BindView(R.id.spinner_icon)
    protected LompsaImageView mSpinnerIcon;

    private Drawable background;

    //endregion

    //region ............................. Fields

    private String text;

    private String loadingText;

    //endregion

    //region ................................ Ctor

    public Pivo2WaitSpinnerButton(Context context)
    {
        super( context );
        init( context, null );
    }

    public Pivo2WaitSpinnerButton(Context context, AttributeSet attrs)
    {
        super( context, attrs );
        init( context, attrs );
    }

    public Pivo2WaitSpinnerButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super( context, attrs, defStyleAttr );
        init( context, attrs );
    }

    //endregion

    //region ................................................. Helpers

    private void init( Context context, AttributeSet attrs )
    {
        // Retrieve the styleable attributes set in the xml file.
        TypedArray a = context.getTheme()
                              .obtainStyledAttributes(
                              attrs,
                              R.styleable.Pivo2WaitSpinnerButton, 0, 0);

        //View inflating

        // inflate package layout
        inflate( getContext(), R.layout.wait_spinner_button, this );

        // Binding comes after inflating the layout into this view, so the text and spinner icon
        // can be found.
        ButterKnife.bind( this );  // bind views

        try
        {
            // Attribute indices: 0 text, 1 loading text
            this.text = a.getString( 0 );
            // Either attribute may be absent; with no loading text, the normal label stays during
            // the spinner.
            this.loadingText = a.getString( 1 );
        }
        finally
        {
            if( a != null )
            {
                a.recycle();
            }
        }

        // The background drawable is captured once here, and both spinner methods animate this
        // same drawable.
        background = getBackground();

        mText.setText( text );
    }

    //endregion

    //region .................................................. Main

    public final void showSpinner()
    {
        // Show spinner

        mSpinnerIcon.setVisibility( View.VISIBLE );

        Animation anim = AnimationUtils.loadAnimation(
                                       Pivo2WaitSpinnerButton.this.getContext(),
                                       R.anim.rotate );

        // The rotation comes from R.anim.rotate and is started fresh on each call.
        mSpinnerIcon.startAnimation( anim );

        // Change text if possible

        if( loadingText != null && loadingText.length() != 0 ) {

            // A null or empty loading text keeps the current label.
            mText.setText( loadingText );
        }

        // Animate background to be noticeably darker

        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(background,
                                                                  PropertyValuesHolder.ofInt("alpha", 255, 63));
        // Dropping alpha from 255 to 63 leaves the background at about a quarter opacity after 200
        // ms.
        oa.setTarget( background );
        oa.setDuration( 200  );
        oa.start();
    }

    public final void hideSpinner()
    {
        // Reset
        mSpinnerIcon.setVisibility( View.GONE );
        // Clearing the animation removes the rotation started by showSpinner, along with hiding
        // the icon.
        mSpinnerIcon.setAnimation( null );
        // The label goes back to the stored text, including any value set through setText.
        mText.setText( text );

        // Animate background transition
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(background,
                                                                  PropertyValuesHolder.ofInt("alpha", 63, 255));
        // Reverses the dimming from 63 back to 255 over 200 ms; the animation always starts from
        // 63.
        oa.setTarget( background );
        oa.setDuration( 200  );
        oa.start();
    }

    public final boolean isSpinning()
    {
        // Spinning is read from the icon's visibility, so it is true from showSpinner until
        // hideSpinner.
        return this.mSpinnerIcon.getVisibility() == View.VISIBLE;
    }

    public void setText(String text) {

        // Storing the text here makes hideSpinner restore this label rather than the one from XML.
        this.text = text;
        mText.setText(text);
    }

    //endregion
}
