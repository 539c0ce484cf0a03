/*
 * Applies a list of view transitions to one view found by id. If that view is a ViewGroup, each
 * map in the "transitions" array is parsed and applied to it in array order; any other view is
 * left untouched.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;

public final class ViewTransitionCallback implements TransitionCallback {
    final UiManagerHolder holder;
    final int viewId;
    final ReadableMap transitions;

    public ViewTransitionCallback(UiManagerHolder holder, int viewId, ReadableMap transitions) {
        this.holder = holder;
        this.viewId = viewId;
        this.transitions = transitions;
    }

    @Override
    public final void accept(final ViewResolver resolver) {
        // An IllegalViewOperationException thrown anywhere in this block is swallowed, so later
        // transitions are not applied and the caller is not told.
        try {
            final View layout = resolver.findViewById(viewId);
            if (layout instanceof ViewGroup) {
                final ReadableArray array = transitions.getArray("transitions");
                for (int i = 0, size = array.size(); i < size; i++) {
                    TransitionHelper.apply((ViewGroup) layout, TransitionParser.parse(array.getMap(i)));
                }
            }
        } catch (IllegalViewOperationException ignored) {
        }
    }
}
