package fi.op.android.lompsa.pagecontent;

import fi.op.android.lompsa.widget.LompsaScrollView;

/**
 * Tab page base that also receives LompsaScrollView scroll callbacks.
 */
public abstract class PagerTabFragment extends PageContent implements LompsaScrollView.ScrollingListener {
    protected String tabText;

    protected PagerTabFragment() {
        super(null);
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }
}
