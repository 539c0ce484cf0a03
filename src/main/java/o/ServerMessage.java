/*
 * A response carrying a status code, title and enabled flag. Its show method asks the registrar
 * for the page's MessageData and builds a PDialog from it. Which of primaryText and secondaryText
 * are empty decides whether the dialog gets the buttonText button, the secondaryButtonText button,
 * or both.
 */
package o;

import android.content.Context;
import android.view.View;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.PDialog;

import java.io.Serializable;

public final class ServerMessage extends BaseResponse implements Serializable {

	/**
	 * The first two constructors leave this false; only the three-argument constructor sets it
	 * from a caller's value.
	 */
	public boolean enabled;
    private MessageRegistrar registrar;
	private String title;
	
	public ServerMessage() {
		this.statusCode = -1;
	}
	
    public ServerMessage(MessageRegistrar registrar, int statusCode) {
        this.registrar = registrar;
        this.statusCode = statusCode;
        this.enabled = false;
    }
    
	public ServerMessage(MessageRegistrar registrar, String title, boolean enabled) {
		this.registrar = registrar;
		this.title = title;
        this.enabled = enabled;
	}

    // Shows a dialog with the buttons whose texts the message provides.
    public final void show(Page page) {
        // The registrar builds the MessageData from the page and this message. Title and message
        // are copied below only when non-empty, so otherwise the builder keeps its own values.
        MessageData message = this.registrar.getMessage(page, this);

        final Context context = page.getContext();

        // An empty or null primaryText gives a single button whose text comes from secondaryText
        // and whose click goes to primaryListener. This branch is also taken when both texts are
        // empty.
        if(message.primaryText == null || message.primaryText.length() == 0) {
            PDialog.Builder builder = PDialog.builder(context);

            String title = message.title;
            if (!(title == null || title.length() == 0)) {
                builder.title = title;
            }

            String messageString = message.message;
            if(!(messageString == null || messageString.length() == 0)) {
                builder.message = messageString;
            }

            String primaryText = message.secondaryText;
            View.OnClickListener listenerPrimary = message.primaryListener;
            builder.buttonText = primaryText;
            builder.buttonListener = listenerPrimary;

            builder.show();
        } else if(message.secondaryText == null || message.secondaryText.length() == 0) {
            PDialog.Builder builder = PDialog.builder(context);

            String title = message.title;
            if (!(title == null || title.length() == 0)) {
                builder.title = title;
            }

            String messageString = message.message;
            if(!(messageString == null || messageString.length() == 0)) {
                builder.message = messageString;
            }

            String secondaryText = message.primaryText;
            View.OnClickListener listenerSecondary = message.secondaryListener;
            builder.secondaryButtonText = secondaryText;
            builder.secondaryButtonListener = listenerSecondary;

            builder.show();
        } else {
            // Both texts present: the primary button takes secondaryText with primaryListener, and
            // the secondary button takes primaryText with secondaryListener, as in the
            // single-button branches.
            PDialog.Builder builder = PDialog.builder(context);

            String title = message.title;
            if (!(title == null || title.length() == 0)) {
                builder.title = title;
            }

            String messageString = message.message;
            if(!(messageString == null || messageString.length() == 0)) {
                builder.message = messageString;
            }

            String primaryText = message.secondaryText;
            View.OnClickListener listenerPrimary = message.primaryListener;
            builder.buttonText = primaryText;
            builder.buttonListener = listenerPrimary;

            String secondaryText = message.primaryText;
            View.OnClickListener listenerSecondary = message.secondaryListener;
            builder.secondaryButtonText = secondaryText;
            builder.secondaryButtonListener = listenerSecondary;

            builder.show();
        }
    }

}
