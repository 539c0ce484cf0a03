/*
 * Holds one flow and one page so OnboardingFlow.applyPageRules can be posted to a Handler;
 * showPage posts it with a 300 ms delay.
 */
package o;

import fi.op.android.lompsa.page.Page;

final class ApplyPageRulesRunnable implements Runnable {
    private final OnboardingFlow flow;
    private final Page page;

    public ApplyPageRulesRunnable(OnboardingFlow flow, Page page) {
        this.flow = flow;
        this.page = page;
    }

    @Override
    public final void run() {
        OnboardingFlow.applyPageRules(this.flow, this.page);
    }
}
