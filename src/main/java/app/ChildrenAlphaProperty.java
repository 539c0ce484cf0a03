/*
 * Exposes a ViewGroup's children alpha as a Float Property that animators can drive: set applies
 * one alpha to every current child and records it in a view tag, and get reads that tag back.
 */
package app;

import android.util.Property;
import android.view.ViewGroup;
import fi.op.android.lompsa.R;

public final class ChildrenAlphaProperty extends Property {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public final void set(Object object, Object value) {
        ViewGroup group = (ViewGroup) object;
        float floatValue = ((Float) value).floatValue();
        // The tag is the only stored copy, since the group's own alpha is untouched; children
        // added after a set keep their own alpha.
        group.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            group.getChildAt(i).setAlpha(floatValue);
        }
    }

    @Override
    public final Object get(Object object) {
        Float f = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group that was never set reports 1.0, fully opaque.
        return f != null ? f : Float.valueOf(1.0f);
    }
}
