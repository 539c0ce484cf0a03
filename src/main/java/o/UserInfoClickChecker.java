/*
 * Checks whether work tied to the binding was cancelled: when the WorkHandle stored under
 * WorkHandle.KEY is present and inactive, its cancellation cause is thrown to the caller without
 * being declared; otherwise check returns normally.
 */
package o;

public final class UserInfoClickChecker {
    public static final void check(TransactionItem_ViewBinding binding) {
        try {
            WorkHandle handle = (WorkHandle) binding.get((TransactionItem_ViewBinding.Key) WorkHandle.KEY);
            if (handle != null && !handle.isActive()) {
                throw (Throwable) handle.getCancellationCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
