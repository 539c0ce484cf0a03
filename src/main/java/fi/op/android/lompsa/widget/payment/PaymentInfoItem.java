/*
 * Shows one row of payment details: a title picked by item type, with the given text placed in
 * either a value view or a label view. Text goes to the label view only when the value view is
 * still not visible after the type-specific step. For attachments, the text is parsed as a URI.
 * The row then shows an underlined description built from the URI's file extension. Tapping the
 * description tries to open the URI in a viewing activity and shows an error dialog when no
 * activity can handle it.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import common.AttachmentErrorAction;
import o.ScreenSize;

public class PaymentInfoItem extends ConstraintLayout {

	/**
	 * Each constant picks the title string and decides how setup places the text.
	 */
	public enum ItemType {
		attachment, date, archiveId, reference, paymentSource, message, intermediator
	}

	public PaymentInfoItem(Context context) {
		super(context);
		initViews();
	}

	public PaymentInfoItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	LompsaTextView titleView;
	LompsaTextView labelView;
	LompsaTextView valueView;
	LompsaImageView iconView;

	/**
	 * Both constructors call this to inflate payment_info_item into this layout and cache the four
	 * child views, so setup can only run after construction.
	 */
	private void initViews() {

		View rootView = inflate(getContext(), R.layout.payment_info_item, this);
		titleView = rootView.findViewById(R.id.paymentInfoItemTitle);
		labelView = rootView.findViewById(R.id.paymentInfoItemLabel);
		valueView = rootView.findViewById(R.id.paymentInfoItemValue);
		iconView = rootView.findViewById(R.id.paymentInfoItemIcon);
	}

	/**
	 * Setup only ever makes views visible and never hides them. Whether the label fallback at the
	 * end runs therefore also depends on the value view's visibility from the layout or from an
	 * earlier call.
	 */
	public void setup(ItemType itemType, String dataItem) {
		switch (itemType) {
			case attachment:
				titleView.setText(getContext().getString(R.string.payment_title_attachments));
				iconView.setVisibility(VISIBLE);
				// The flags are taken from labelView, not valueView, and then have underline
				// added.
				valueView.setPaintFlags(labelView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				final Uri attachmentUri = Uri.parse(dataItem);
				String extension =  MimeTypeMap.getFileExtensionFromUrl(dataItem);
				dataItem = getContext().getString(R.string.payment_attachment_text, extension);
				valueView.setVisibility(VISIBLE);
				valueView.setText(dataItem);
				// The lambda captures the URI parsed before dataItem was overwritten, so a tap
				// opens the original address rather than the display text.
				valueView.setOnClickListener(v -> openAttachment(PaymentInfoItem.this, attachmentUri));
				break;
			case date:
				titleView.setText(getContext().getString(R.string.payment_title_date));
				// A date goes to the value view only when ScreenSize.width() is below 1080. On
				// wider screens the value view is not shown here, and the date normally falls
				// through to the label view.
				if (ScreenSize.width() < 1080.0F) {
					valueView.setText(dataItem);
					valueView.setVisibility(VISIBLE);
				}
				break;
			case archiveId:
				titleView.setText(getContext().getString(R.string.payment_title_archiveid));
				valueView.setText(dataItem);
				valueView.setVisibility(VISIBLE);
				break;
			case reference:
				titleView.setText(getContext().getString(R.string.payment_title_reference_number));
				valueView.setVisibility(VISIBLE);
				valueView.setText(dataItem);
				break;
			case paymentSource:
				titleView.setText(getContext().getString(R.string.payment_title_payment_source));
				valueView.setText(dataItem);
				valueView.setVisibility(VISIBLE);
				break;
			case message:
				titleView.setText(getContext().getString(R.string.payment_title_message));
				valueView.setText(dataItem);
				valueView.setVisibility(VISIBLE);
				break;
			case intermediator:
				titleView.setText(getContext().getString(R.string.payment_title_intermediator));
				valueView.setText(dataItem);
				valueView.setVisibility(VISIBLE);
				break;
		}
		// This fallback is what places the text for a wide-screen date, since other types normally
		// make the value view visible.
		if (valueView.getVisibility() != VISIBLE) {
			labelView.setText(dataItem);
		}
	}

	/**
	 * Whether an activity exists is checked through the application context's package manager, but
	 * the activity is started from the row's own context. With no match, a PDialog shows an error
	 * title and message, and AttachmentErrorAction is the accept listener.
	 */
	public static void openAttachment(PaymentInfoItem v, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		Context context = Pivo.getAppContext();
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			v.getContext().startActivity(intent);
		} else {
			final PDialog.Builder builder = PDialog.builder(v.getContext());
			builder.title = builder.context.getString(R.string.Error);
			builder.body = builder.context.getString(R.string.CantDisplayPDF);
			builder.acceptText = builder.context.getString(R.string.BasicAlertAction);
			builder.acceptListener = AttachmentErrorAction.INSTANCE;
			builder.show();
		}
	}

	// Intentionally empty.
	public static void onErrorDialogAction() {}

}
