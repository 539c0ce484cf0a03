/*
 * Adapter for spinner items that inflates a platform text layout for each row and applies per-item
 * or adapter-wide colors. getView and getDropDownView both use createView, differing only in the
 * layout chosen and in whether textColor applies. A freshly inflated view keeps its stock text
 * colors in its tag so that a recycled view can be reset to them.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class ColoredSpinnerAdapter extends ArrayAdapter<SpinnerItem>
{
    public Integer textColor;
    public Integer backgroundColor;
    private final LayoutInflater inflater;
    
    @Override
    public final View getDropDownView(final int n, final View view, final ViewGroup viewGroup) {
        return this.createView(n, view, viewGroup, true);
    }
    
    private View createView(final int n, View inflate, final ViewGroup viewGroup, final boolean dropDown) {
        final SpinnerItem spinnerItem = this.getItem(n);
        int i = 0;
        if (inflate == null) {
            // One of two numeric layout ids is chosen by dropDown. The inflated view is cast to
            // TextView, so each layout must have a TextView root.
            inflate = this.inflater.inflate(dropDown ? 17367049 : 17367048, viewGroup, false);
            // The stock ColorStateList is saved in the tag, and i marks the view as new so that
            // the restore step below skips it.
            inflate.setTag((Object)((TextView)inflate).getTextColors());
            i = 1;
        }
        final TextView textView = (TextView)inflate;
        textView.setText((CharSequence)spinnerItem.label);
        // Color precedence runs as follows: the adapter textColor for the closed spinner, else the
        // item color, else, on a recycled view only, the saved stock colors, which undo a color
        // left by an earlier item.
        if (!dropDown && this.textColor != null) {
            textView.setTextColor((int)this.textColor);
        }
        else if (spinnerItem.color != null) {
            textView.setTextColor((int)spinnerItem.color);
        }
        else if (textView.getTag() != null && i == 0) {
            textView.setTextColor((ColorStateList)textView.getTag());
        }
        // Background is set only when one is given, so a recycled view keeps any earlier
        // background.
        if (this.backgroundColor != null) {
            textView.setBackgroundColor((int)this.backgroundColor);
        }
        return (View)textView;
    }
    
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        return this.createView(n, view, viewGroup, false);
    }
    
    public ColoredSpinnerAdapter(final Context context, final List<SpinnerItem> list) {
        super(context, 0, (List)list);
        // Construction fails fast with AssertionError if no layout inflater service is returned.
        final Object systemService = context.getSystemService("layout_inflater");
        if (systemService == null) {
            throw new AssertionError();
        }
        this.inflater = (LayoutInflater)systemService;
    }
}
