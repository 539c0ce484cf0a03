/*
 * Connects a Pivo2EditText's title and edit-text fields to views found by id in the source view,
 * and clears both on unbind. A missing id leaves its field null instead of throwing. The first
 * unbind clears the target, so unbinding twice throws IllegalStateException.
 */
package fi.op.android.lompsa.widget;

import android.view.View;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

/**
 * Pivo2EditText view binding class.
 */
public class Pivo2EditText_ViewBinding implements Unbinder
{
    private Pivo2EditText target;

    public Pivo2EditText_ViewBinding(Pivo2EditText target, View source)
    {
        this.target = target;

        target.mTitle = Utils.findOptionalViewAsType( source, R.id.title, "field 'mTitle'",
                                                   LompsaTextView.class );
        target.mEditText = Utils.findOptionalViewAsType( source, R.id.value, "field 'mEditText'",
                                                      LompsaEditText.class );
    }

    @Override
    public void unbind()
    {
        Pivo2EditText target = this.target;
        if( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.mTitle = null;
        target.mEditText = null;
    }
}
