/*
 * Shows a single text about the user's limit, filled from the shared DataHolder as soon as the
 * view is created.
 */
package fi.op.android.lompsa.pagecontent;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import fi.op.android.lompsa.page.Page;

import o.DataHolder;
import o.Layout;
import o.UserData;

@Layout(2131558651)
public class LimiittiOnboardingFragment1 extends PageContent {

    @BindView(2131362933)
    protected TextView mText;

    public LimiittiOnboardingFragment1(Page page) {
        super(page);
    }

    @Override
    @SuppressLint("InflateParams")
    public final void onViewCreated(View view) {
        super.onViewCreated(view);

        setupText();

    }

    public void setupText() {
        DataHolder holder = DataHolder.getInstance();
        if (holder.userData == null) {
            holder.userData = new UserData();
        }
        UserData userData = holder.userData;
        // The first argument is limitCents divided by 100 in integer math, so 25050 becomes "250"
        // and any remainder is dropped; the second is limitEuros as it is.
        mText.setText(String.format(getContext().getString(2131886201), String.valueOf(userData.limitCents / 100), String.valueOf(userData.limitEuros)));
    }
}
