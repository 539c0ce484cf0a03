/*
 * Fills a PToast's text and icon fields from the inflated toast view and clears them again on
 * unbind. Both lookups are optional, so a missing id leaves the field null rather than failing.
 * The first unbind drops the target, so calling unbind again throws IllegalStateException.
 */
package fi.op.android.lompsa.widget;

import android.view.View;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

public class PToast_ViewBinding implements Unbinder
{
    private PToast target;

    public PToast_ViewBinding(PToast target, View source)
    {
        this.target = target;

        target.mText = Utils.findOptionalViewAsType( source, R.id.s_toast_text, "field 'mText'", LompsaTextView.class );
        target.mIcon = Utils.findOptionalViewAsType( source, R.id.s_toast_icon, "field 'mIcon'", LompsaImageView.class );
    }

    @Override
    public void unbind()
    {
        PToast target = this.target;
        if( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.mText = null;
        target.mIcon = null;
    }
}
