package o;

/**
 * Posted once onboarding has returned to the menu: tells the main activity onboarding is done.
 */
final class FlowCompletionTask implements Runnable {
    private final OnboardingFlow builder;

    FlowCompletionTask(OnboardingFlow builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        OnboardingFlow.finishMainActivity();
    }
}
