/*
 * Shows one contact as a tappable tile made of a contact widget and a name label, inflated from
 * item_buddy_main and bound by ButterKnife. The two- and three-argument constructors inflate and
 * bind, then give both views decorative backgrounds. setBuddy then clears that decoration, fills
 * in the contact's name and widget, and puts a click listener on buddyView. It needs the bound
 * fields, so it works only on an item built through an initialising constructor. The static
 * openPaymentFlow pushes a payment page for a contact and logs the click.
 */
package fi.op.android.lompsa.widget.mainview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.widget.LompsaContactWidget;

import common.AnalyticsKeys;
import common.BuddyClickListener;
import common.Contact;
import common.PageNavigator;
import o.AnalyticsTracker;
import o.PaymentMainMenuUXFlow;

public class MainViewBuddyItem extends ConstraintLayout {

    @BindView(R.id.contact_widget)
    protected LompsaContactWidget mContactWidget;
    @BindView(R.id.buddy_name)
    protected TextView mBuddyName;

    public View buddyView;

    /**
     * Unlike the other constructors this one does not inflate or bind, so the child views and
     * buddyView stay null.
     */
    public MainViewBuddyItem(Context context) {
        super(context);
    }

    public MainViewBuddyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainViewBuddyItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout and returns this item itself, so
        // buddyView is the item rather than the inner layout.
        buddyView = LayoutInflater.from(context).inflate(R.layout.item_buddy_main, this);
        ButterKnife.bind(this, buddyView);
        mContactWidget.setBackground(getResources().getDrawable(R.drawable.buddy_bg, null));
        mBuddyName.setBackground(getResources().getDrawable(R.drawable.buddy_name_bg, null));
    }

    public void setBuddy(Contact buddy) {

        // Removes the backgrounds set in initView and resets the scale to 1, so the tile shows the
        // contact without the initial decoration and at natural size.
        mBuddyName.setBackground(null);
        mContactWidget.setBackground(null);
        mContactWidget.setScaleX(1.0f);
        mContactWidget.setScaleY(1.0f);
        // Margins here are in pixels: 2 px on each side, replacing any start and end margins from
        // the layout.
        LayoutParams lp = (LayoutParams) mBuddyName.getLayoutParams();
        lp.setMarginStart(2);
        lp.setMarginEnd(2);
        mBuddyName.setLayoutParams(lp);

        String buddyName = buddy.getName();
        // A null or empty name falls back to the alternative name; for example, a contact whose
        // name is "" shows its alternative name instead.
        if (buddyName == null || buddyName.length() == 0) {
            mBuddyName.setText(buddy.getAlternativeName());
        } else {
            mBuddyName.setText(buddy.getName());
        }

        mContactWidget.setContact(buddy);
        buddyView.setOnClickListener(new BuddyClickListener(this, buddy));
    }

    public static void openPaymentFlow(MainViewBuddyItem item, Contact participant) {
        // The flow type is always PAYMENT, and the page is pushed before the analytics event is
        // recorded.
        PaymentMainMenuUXFlow.FlowType backupType = PaymentMainMenuUXFlow.FlowType.PAYMENT;
        PaymentFlowPage page = new PaymentFlowPage(item.getContext(),
                backupType, participant);
        PageNavigator.push(page);

        AnalyticsTracker.getInstance()
                .trackMedia(AnalyticsKeys.MAIN_VIEW,
                        AnalyticsKeys.CLICK,
                        AnalyticsKeys.BUDDY_PAYMENT);
    }
}
