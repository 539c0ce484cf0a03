/*
 * Shows a dialog without a system title whose title, body, optional custom content, and accept and
 * cancel buttons are filled in by a Builder. The caller sets the Builder's public fields. create()
 * then inflates the dialog layout, binds its views through ButterKnife, sets visibility,
 * listeners, colours and body links, and copies the key onto the dialog. show() uses that key with
 * DialogTracker to skip duplicates and registers the dialog; onStop unregisters it and releases
 * the custom content. Builder.show() runs both steps and returns null when create() declines to
 * build.
 */
package fi.op.android.lompsa.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.PageActivity;

import common.DisplayUtils;
import o.DialogKey;
import o.DialogTracker;
import o.ScreenSize;

/**
 * A custom dialog class.
 */
public class PDialog extends Dialog {

    @BindView(R.id.title) protected LompsaTextView mTitle;
    @BindView(R.id.body) protected LompsaTextView mBody;
    @BindView(R.id.pbutton_accept) protected LompsaDefaultButton mAcceptButton;
    @BindView(R.id.pbutton_cancel) protected LompsaDefaultButton mCancelButton;
    @BindView(R.id.line_top) protected View mTopLine;
    @BindView(R.id.line_bottom) protected View mBottomLine;
    @BindView(R.id.body_scrollview_content) protected LinearLayout mBodyScrollViewContent;

    /**
     * show() consults DialogTracker only for keys other than DEFAULT, so dialogs left at DEFAULT
     * can stack.
     */
    public DialogKey key = DialogKey.DEFAULT;

    protected PDialog(Context context) {
        super(context);
        // Has to run before any content view is set, which is why it sits in the constructor,
        // ahead of create()'s setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static PDialog.Builder builder(Context context) {
        return new PDialog.Builder(context);
    }

    @Override
    public void show() {
        // With a non-default key, if a dialog is already tracked for the same key, this call
        // returns without showing or registering.
        if (!DialogKey.DEFAULT.equals(key)) {
            if (DialogTracker.hasDialogFor(key)) return;
        }

        super.show();
        DialogTracker.add(this);

        // Sets the dim to 0.75 and the width to 90% of the screen width, for example 972px on a
        // 1080px-wide screen. The transparent window background lets the layout's own shape show
        // at its edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.75f;
        params.width = (int) (ScreenSize.width() * 0.9f);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setAttributes(params);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Detaching the custom content lets that same View be added to another dialog later,
        // because a View can have only one parent. The field is null when the views were never
        // bound.
        if(mBodyScrollViewContent != null){
            mBodyScrollViewContent.removeAllViews();
        }

        DialogTracker.remove(this);
    }

    public final LompsaDefaultButton getAcceptButton() {
        return mAcceptButton;
    }

    public static final class Builder {
        public Context context;
        public String title;
        public String body;
        public String acceptText;
        public String cancelText;
        public View.OnClickListener acceptListener;
        public View.OnClickListener cancelListener;
        public DialogInterface.OnCancelListener onCancelListener;
        /**
         * -1 means no tint. As an ARGB int it is opaque white, so white cannot be requested
         * through these two fields.
         */
        public int tintColor = -1;
        public int acceptTintColor = -1;
        public boolean cancelable = false;
        public DialogKey key = DialogKey.DEFAULT;
        private MovementMethod movementMethod;
        private Spanned spannedBody;
        private Integer linkColor;
        public boolean allCaps = false;
        public View customContent;

        protected Builder(Context c) {
            context = c;
        }

        public final PDialog create() {
            // Prevent instantiation if parent activity is finishing or has been destroyed.
            if ((context instanceof PageActivity) && (((PageActivity) context).isFinishing() || ((PageActivity) context).isDestroyed())) {
                return null;
            }

            context.getResources().getColor(R.color.pillYellow,null);

            final PDialog dialog = new PDialog(context);
            final View content = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_lompsa, null);
            dialog.setContentView(content);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            // Binding must follow inflation. It fills the m* fields through PDialog_ViewBinding,
            // which throws if a required view is missing from the layout.
            ButterKnife.bind(dialog, content);

            if (title != null && !(title.length() == 0)) {
                dialog.mTitle.setText(title);
                dialog.mTitle.setAllCaps(allCaps);
            } else {
                dialog.mTitle.setVisibility(View.GONE);
            }

            if (body != null) {
                // Html.fromHtml collapses plain newlines, so each one becomes <br> first, and the
                // rewritten text is stored back into body. A plain body takes priority over
                // spannedBody when both are set.
                body = body.replaceAll("\n", "<br>");
                String htmlBody = body;

                dialog.mBody.setText(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(htmlBody, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlBody));
            } else if (spannedBody != null) {
                dialog.mBody.setText(spannedBody);
            } else {
                dialog.mBody.setVisibility(View.GONE);
            }

            if(customContent != null){
                // Clearing first removes whatever the layout placed in the scroll content
                // container, so the custom view replaces it.
                dialog.mBodyScrollViewContent.removeAllViews();
                dialog.mBodyScrollViewContent.addView(customContent, 0);
            }

            if (acceptText != null && !(acceptText.length() == 0)) {
                dialog.mAcceptButton.setText(acceptText);
            } else {
                dialog.mAcceptButton.setVisibility(View.GONE);
            }

            // Both button listeners read acceptListener or cancelListener from the Builder at
            // click time, so changing those fields after create() still takes effect.
            dialog.mAcceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (acceptListener != null) {
                        // The listener receives the inflated dialog root rather than the clicked
                        // button, so it can look up other views in the dialog. The dialog is
                        // dismissed after the listener returns.
                        acceptListener.onClick(content);
                    }
                    dialog.dismiss();
                }
            });

            if (cancelText != null && !(cancelText.length() == 0)) {
                dialog.mCancelButton.setText(cancelText);

                // When cancel is the only text button, it gets a 28dp top margin.
                if (dialog.mAcceptButton.getVisibility() != View.VISIBLE) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.mCancelButton.getLayoutParams();
                    params.topMargin = (int) DisplayUtils.dpToPx(28);
                    dialog.mCancelButton.setLayoutParams(params);
                }
            } else {
                dialog.mCancelButton.setVisibility(View.GONE);
            }

            dialog.mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onClick(content);
                    }

                    dialog.dismiss();
                }
            });

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            // onCancelListener is ignored unless cancelable is true.
            if (cancelable && onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }

            if (tintColor != -1) {
                // mutate() gives this button its own drawable state, so the tint does not spread
                // to other views that share the same background resource. The same colour also
                // goes to both divider lines and the title.
                Drawable bg = dialog.mAcceptButton.getBackground().mutate();
                bg.setTint(tintColor);
                dialog.mAcceptButton.setBackground(bg);
                dialog.mTopLine.setBackgroundColor(tintColor);
                dialog.mBottomLine.setBackgroundColor(tintColor);
                dialog.mTitle.setTextColor(tintColor);
            }

            // Runs after the tintColor block, so on the accept button this tint overrides that
            // one.
            if (acceptTintColor != -1) {
                Drawable bg = dialog.mAcceptButton.getBackground().mutate();
                bg.setTint(acceptTintColor);
                dialog.mAcceptButton.setBackground(bg);
            }

            // With no text for either button, the accept button is shown again as OK so the dialog
            // can still be closed. Its click listener was already attached above.
            if ((acceptText == null || acceptText.length() == 0) && (cancelText == null || cancelText.length() == 0)) {
                dialog.mAcceptButton.setText("OK");
                dialog.mAcceptButton.setVisibility(View.VISIBLE);
            }

            // Links in the HTML body are clickable through LinkMovementMethod unless another
            // movement method was given.
            if (movementMethod != null) {
                dialog.mBody.setMovementMethod(movementMethod);
            } else {
                dialog.mBody.setMovementMethod(LinkMovementMethod.getInstance());
            }

            if (linkColor != null) {
                dialog.mBody.setLinkTextColor(linkColor);
            }

            dialog.key = key;

            return dialog;
        }

        /**
         * Returns null without showing anything when create() declines, so callers must check the
         * result.
         */
        public final PDialog show() {
            PDialog dialog = create();

            if (dialog != null) {
                dialog.show();
            }

            return dialog;
        }
    }
}
