/*
 * Collects settings for a ChoiceInput and, in build, resolves resource ids against a Context into
 * the label and choice texts before constructing the input.
 */
package o;

import android.content.Context;
import android.os.Bundle;

public final class TextAppearanceBuilder {
    private boolean flag;
    private Bundle extras;
    private int[] textResIds;
    private int textResId;
    private String name;
    private int arrayResId;

    public final ChoiceInput build(Context context) {
        ChoiceInput.Builder builder = new ChoiceInput.Builder(this.name);
        builder.flag = this.flag;
        if (this.extras != null) {
            builder.extras.putAll(this.extras);
        }
        if (this.textResIds != null) {
            CharSequence[] charSequenceArr = new CharSequence[this.textResIds.length];
            for (int i = 0; i < this.textResIds.length; i++) {
                charSequenceArr[i] = context.getText(this.textResIds[i]);
            }
            builder.choices = charSequenceArr;
        }
        // Checked after textResIds, so a nonzero array resource replaces the choices resolved one
        // by one above.
        if (this.arrayResId != 0) {
            builder.choices = context.getResources().getStringArray(this.arrayResId);
        }
        // Zero means no label resource, leaving the label as the Builder set it.
        if (this.textResId != 0) {
            builder.label = context.getText(this.textResId);
        }
        // editMode and allowedTypes keep the Builder's own values, since nothing in this class
        // sets them.
        return new ChoiceInput(builder.name, builder.label, builder.choices, builder.flag, builder.editMode, builder.extras, builder.allowedTypes);
    }
}
