/*
 * Compound field that inflates a title label over an edit text and styles both from the
 * Pivo2EditText XML attributes. init reads the title, hint, text size, placeholder flag and title
 * color, then applies them to the bound views. getEditText exposes the input to callers.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;


public class Pivo2EditText extends ConstraintLayout
{
    //region .............................. Views

    @BindView(R.id.title)
    protected LompsaTextView mTitle;

    @BindView(R.id.value)
    protected LompsaEditText mEditText;

    //endregion

    //region ................................ Ctor

    public Pivo2EditText(Context context)
    {
        super( context );
        init( null );
    }

    public Pivo2EditText(Context context, AttributeSet attrs)
    {
        super( context, attrs );
        init( attrs );
    }

    public Pivo2EditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super( context, attrs, defStyleAttr );
        init(attrs);
    }

    //endregion

    //region ................................................. Helpers

    private void init( AttributeSet attrs )
    {
        // Retrieve the styleable attributes set in the xml file.
        TypedArray a = getContext().getTheme().obtainStyledAttributes( attrs, R.styleable.Pivo2EditText , 0, 0);

        String title, hint;
        Boolean showAsPlaceholder;
        float textSize;
        int textColor;

        // inflate package layout
        inflate( getContext(), R.layout.text_field, this );

        // Binding must follow the inflate, because it looks up the title and value views among the
        // children just added.
        ButterKnife.bind( this );  // bind views

        try
        {
            // Attribute indices: 0 hint, 1 text size, 2 title, 3 show as placeholder, 4 text color
            title = a.getString( 2 );
            hint = a.getString( 0 );
            showAsPlaceholder = a.getBoolean( 3,
                                              false );
            // Without a text size attribute, the font_small dimension is used; getDimension
            // returns pixels either way.
            textSize = a.getDimension( 1,
                                       getResources().getDimension( R.dimen.font_small ) );
            // A color of 0 is the default and leaves the title's color as laid out; an explicit
            // transparent color is treated the same way.
            textColor = a.getColor( 4, 0 );
        }
        finally
        {
            // recycle sits in finally, so the typed array is released even when a read throws.
            if( a != null )
            {
                a.recycle();
            }
        }

        // As a placeholder, the title is centred horizontally, with bias 0.5 within its
        // constraints and centred text gravity.
        if( showAsPlaceholder )
        {
            ConstraintLayout.LayoutParams params =
            (ConstraintLayout.LayoutParams ) mTitle.getLayoutParams();
            params.horizontalBias = 0.5f;
            mTitle.setLayoutParams( params );
            mTitle.setGravity( Gravity.CENTER_HORIZONTAL );
        }

        this.mTitle.setText( title );

        if( textColor != 0 )
        {
            mTitle.setTextColor( textColor );
        }
        this.mEditText.setHint( hint );
        // COMPLEX_UNIT_PX matches the pixel value that getDimension returned.
        this.mEditText.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
    }

    //endregion

    //region .................................................. Main

    public final EditText getEditText() { return this.mEditText; }

    //endregion
}
