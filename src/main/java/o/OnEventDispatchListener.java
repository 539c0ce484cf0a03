/*
 * Single-method callback that is handed a DispatchedEvent when one is dispatched.
 */
package o;

public interface OnEventDispatchListener {
	public void onEventDispatch( DispatchedEvent event );
}
