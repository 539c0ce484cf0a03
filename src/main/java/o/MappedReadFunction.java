/*
 * Target factory that creates each target through the wrapped factory and wraps it in a
 * ListenedTarget, with one TargetListener shared by all of them.
 */
package o;

final class MappedReadFunction implements Target.Factory {

    private final Target.Factory source;

    private final TargetListener listener;

    MappedReadFunction(Target.Factory source, TargetListener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public final Target create(Target.Request request) {
        return new ListenedTarget(source.create(request), listener);
    }
}
