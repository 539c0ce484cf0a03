/*
 * Shows one text with the user's limit in euros, built from the shared DataHolder when the view is
 * created.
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

@Layout(2131558653)
public class LimiittiOnboardingFragment3 extends PageContent {

    @BindView(2131363556)
    protected TextView mText;

    public LimiittiOnboardingFragment3(Page page) {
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
        // An empty UserData is stored in the shared holder when none exists, so limitEuros below
        // is read from an object and other readers see the same instance.
        if (holder.userData == null) {
            holder.userData = new UserData();
        }

        String userLimit = String.format(getContext().getString(2131886507), String.valueOf(holder.userData.limitEuros));
        mText.setText(userLimit);
    }

}
