/*
 * Binds QrCodeShowFlow's three annotated view fields and its info-button click handler to a view
 * hierarchy, doing at runtime what the @BindView and @OnClick annotations declare. The constructor
 * does all the work, and the view ids are the integers passed to the lookup calls.
 */
package fi.op.android.lompsa.page.qrcode;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PageContent_ViewBinding;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrCodeShowFlow_ViewBinding extends PageContent_ViewBinding
{
    private QrCodeShowFlow target;
    private View infoView;

    public QrCodeShowFlow_ViewBinding(QrCodeShowFlow target, View view)
    {
        super(target, view);
        this.target = target;

        // Required lookups throw if the id is missing or the view has the wrong type; the quoted
        // text names the field or method in that error.
        target.mQRCodeLoadingAnimation = Utils.findRequiredViewAsType(view, 2131361896, "field 'mQRCodeLoadingAnimation'", LompsaLottieAnimationView.class);
        target.mQRCodeImage = Utils.findRequiredViewAsType(view, 2131362837, "field 'mQRCodeImage'", LompsaImageView.class);
        target.mQRCodeStatusText = Utils.findRequiredViewAsType(view, 2131363687, "field 'mQRCodeStatusText'", LompsaTextView.class);
        infoView = Utils.findRequiredView(view, 2131362319, "method 'onQRCodeInfoClicked'");
        // The debouncing listener drops further clicks until the main thread runs its posted
        // reset, so a fast double tap opens one dialog.
        infoView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View v)
            {
                target.onQRCodeInfoClicked();
            }
        });
    }
}
