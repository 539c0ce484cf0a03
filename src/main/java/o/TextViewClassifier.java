/*
 * Supplies the text classifier for one TextView: a classifier set explicitly wins, otherwise each
 * lookup asks the view's context for the system TextClassificationManager.
 */
package o;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextViewClassifier {
    private TextClassifier classifier;
    private TextView textView;

    public TextViewClassifier(TextView textView) {
        if (textView != null) {
            this.textView = textView;
            return;
        }
        // A null view fails at once, because throw null raises a NullPointerException.
        throw null;
    }

    /**
     * Passing null clears the override, so later lookups go back to the system classifier.
     */
    public final void setTextClassifier(TextClassifier textClassifier) {
        this.classifier = textClassifier;
    }

    // Falls back to the system classifier, or NO_OP when the service is unavailable
    public final TextClassifier getTextClassifier() {
        if (this.classifier != null) {
            return this.classifier;
        }
        TextClassificationManager textClassificationManager = this.textView.getContext().getSystemService(TextClassificationManager.class);
        return textClassificationManager != null ? textClassificationManager.getTextClassifier() : TextClassifier.NO_OP;
    }
}
