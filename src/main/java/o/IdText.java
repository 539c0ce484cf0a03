/*
 * Pairs a resource id with text and gives the pair value equality on the id plus the text's string
 * form. Different CharSequence types holding the same characters therefore compare equal and hash
 * alike.
 */
package o;

import java.util.Arrays;

final class IdText {
    final int id;
    final CharSequence text;

    IdText(int resId, CharSequence charSequence) {
        this.id = resId;
        this.text = charSequence;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(this.id);
        // Hashing the toString form keeps hashCode consistent with equals, which also compares
        // strings. A null text contributes null to the hash.
        objArr[1] = this.text != null ? this.text.toString() : null;
        return Arrays.hashCode(objArr);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof IdText)) {
            return false;
        }
        IdText idText = (IdText) obj;
        if (this.id != idText.id) {
            return false;
        }
        CharSequence charSequence = this.text;
        CharSequence charSequence2 = idText.text;
        String charSequence3 = charSequence != null ? charSequence.toString() : null;
        String charSequence4 = charSequence2 != null ? charSequence2.toString() : null;
        // Two null texts are equal. A null text and a non-null text are not.
        if ((charSequence3 == null && charSequence4 == null) || (charSequence3 != null && charSequence3.equals(charSequence4))) {
            z = true;
        }
        if (z) {
            return true;
        }
        return false;
    }
}
