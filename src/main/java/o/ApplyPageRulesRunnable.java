package o;

import fi.op.android.lompsa.page.Page;

/**
 * Deferred applyPageRules call that keeps the page current when showPage posted it.
 */
final class ApplyPageRulesRunnable implements Runnable {
    private final OnboardingFlow builder;
    private final Page page;

    public ApplyPageRulesRunnable(OnboardingFlow builder, Page page) {
        this.builder = builder;
        this.page = page;
    }

    @Override
    public final void run() {
        OnboardingFlow.applyPageRules(this.builder, this.page);
    }
}
