package o;

import java.util.concurrent.atomic.AtomicReference;

final class StyleRuleNameAccumulator implements Runnable {
    private final String IconCompatParcelizer;
    private final ShadowDocument$Update update;
    private final boolean RemoteActionCompatParcelizer;
    private final AtomicReference reference;
    private final String read;
    private final String write;

    StyleRuleNameAccumulator(ShadowDocument$Update update, AtomicReference reference, String styleRuleNameFormula, String computedStyleXPath, String computedStyleFormula, boolean styleDominant) {
        this.update = update;
        this.reference = reference;
        // This field is always null whatever is passed in, and run passes null in its place.
        this.IconCompatParcelizer = null;
        this.write = computedStyleXPath;
        this.read = computedStyleFormula;
        this.RemoteActionCompatParcelizer = styleDominant;
    }

    @Override
    public final void run() {
        // Runs on the caller's executor and hands over the shared reference, the XPath, formula
        // and flag. The second argument is always null.
        this.update.ComponentActivity$5.ComponentActivity$4().write(this.reference, null, this.write, this.read, this.RemoteActionCompatParcelizer);
    }
}
