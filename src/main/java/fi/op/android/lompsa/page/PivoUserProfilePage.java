/*
 * Hosts the user profile as a page: once its view exists, it locks scrolling and places a
 * UserProfileFragment that fills the root container. A back press and the header's back button
 * both just navigate back, and the page has no title and no close button.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.pagecontent.UserProfileFragment;

import common.PageNavigator;
import o.Layout;
import fi.op.android.lompsa.R;

@Layout(2131558702)
public class PivoUserProfilePage extends Page {

    @BindView(R.id.root_container)
    protected FrameLayout mRootContainer;
    private String title = "";

    public PivoUserProfilePage(Context context) {
        super(context);
    }

    /**
     * The byte argument is ignored; this constructor differs only in passing null as the second
     * argument to the superclass.
     */
    public PivoUserProfilePage(Context context, byte ignored) {
        super(context, null);
    }

    @Override
    protected final void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        setScrollLocked(true);
        setContent(new UserProfileFragment(this));
    }

    /**
     * The content is added to the container at full width and height, and initialize is called on
     * it only afterwards.
     */
    public void setContent(PageContent content) {
        mRootContainer.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        content.initialize();
    }

    @Override
    protected final ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @OnClick(R.id.back_button)
    protected void onHeaderLeftClicked() {
        PageNavigator.goBack();
    }

    @Override
    public final void onPageShown() {
        super.onPageShown();
    }

    @Override
    protected final PageTitle createTitle(Context context) {
        return null;
    }

    @Override
    public final boolean hasCloseButton() {
        return false;
    }
}
