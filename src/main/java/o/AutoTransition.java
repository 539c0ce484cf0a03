/*
 * Interface for objects that take a ChangeBounds transition and report a string tag.
 */
package o;

import androidx.transition.ChangeBounds;

public interface AutoTransition {
    void setBounds(ChangeBounds bounds);
    String getTag();
}
