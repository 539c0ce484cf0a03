package o;

/**
 * Posted once onboarding has returned to the menu: tells the main activity onboarding is done.
 */
final class FlowCompletionTask implements Runnable {
    private final OnboardingFlow flow;

    FlowCompletionTask(OnboardingFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void run() {
        OnboardingFlow.finishMainActivity();
    }
}
