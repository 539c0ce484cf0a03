/*
 * Runnable that forwards a shared AtomicReference, three strings and a flag to a method reached
 * through the update, so the call can be queued and run later.
 */
package o;

import java.util.concurrent.atomic.AtomicReference;

final class StyleRuleNameAccumulator implements Runnable {
    private final String IconCompatParcelizer;
    private final ShadowDocument$Update update;
    private final boolean RemoteActionCompatParcelizer;
    private final AtomicReference reference;
    private final String read;
    private final String write;

    /**
     * The field names do not follow the parameters: the XPath is stored in write and the formula
     * in read. run() passes them back in parameter order, with the flag last.
     */
    StyleRuleNameAccumulator(ShadowDocument$Update update, AtomicReference reference, String styleRuleNameFormula, String computedStyleXPath, String computedStyleFormula, boolean styleDominant) {
        this.update = update;
        this.reference = reference;
        this.IconCompatParcelizer = styleRuleNameFormula;
        this.write = computedStyleXPath;
        this.read = computedStyleFormula;
        this.RemoteActionCompatParcelizer = styleDominant;
    }

    @Override
    public final void run() {
        // Runs on the caller's executor and hands over the shared reference, the rule name formula,
        // the XPath, formula and flag.
        this.update.ComponentActivity$5.ComponentActivity$4().write(this.reference, this.IconCompatParcelizer, this.write, this.read, this.RemoteActionCompatParcelizer);
    }
}
