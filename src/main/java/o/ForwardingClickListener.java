package o;

import android.view.View;

/* Passes each click, with the stored target and listener, to LocalTestingException's click handler */
final class ForwardingClickListener implements View.OnClickListener {
    private final LocalTestingException target;

    private final LocalTestingException.Listener listener;

    public ForwardingClickListener(LocalTestingException target, LocalTestingException.Listener listener) {
        this.target = target;
        this.listener = listener;
    }

    /**
     * Hands each click to a static handler, passing along the target and listener captured when
     * this listener was built.
     */
    @Override
    public final void onClick(View v) {
        LocalTestingException.handleClick(target, listener, v);
    }
}
