/*
 * Binds the pinned-header views of a PListView by id from a given source view and clears them on
 * unbind. Each lookup is optional, so an absent id leaves its field null; PListView's dispatchDraw
 * checks mNameView and mAmountView for null before drawing. After the first unbind the target is
 * gone, so a second call throws IllegalStateException.
 */
package fi.op.android.lompsa.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

public class PListView_ViewBinding implements Unbinder
{
    private PListView target;

    public PListView_ViewBinding(PListView target, View source)
    {
        this.target = target;

        target.mSectionBackgroundLayout = Utils.findOptionalViewAsType( source, R.id.s_section, "field 'mSectionBackgroundLayout'", FrameLayout.class );
        target.mNameView = Utils.findOptionalViewAsType( source, R.id.name, "field 'mNameView'", LompsaTextView.class );
        target.mAmountView = Utils.findOptionalViewAsType( source, R.id.amount, "field 'mAmountView'", LompsaTextView.class );
    }

    @Override
    public void unbind()
    {
        PListView target = this.target;
        if( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.mSectionBackgroundLayout = null;
        target.mNameView = null;
        target.mAmountView = null;
    }
}
