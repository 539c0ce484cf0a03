/*
 * Click handler that dispatches an action request for its stored code; a null or empty code makes
 * every click do nothing.
 */
package common

import android.view.View

internal class DispatchClickListener(
    private val encoder: PaymentController,
    private val code: String?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!code.isNullOrEmpty()) {
            ActionDispatcher.dispatch(
                ActionRequest(code),
                EmptySessionCallback(encoder)
            )
        }
    }
}
