/*
 * Page-change listener that the saldo viewer re-registers on each adapter rebuild; all three
 * callbacks are empty, so page changes trigger no work.
 */
package fi.op.android.lompsa.widget.mainview;

import androidx.viewpager.widget.ViewPager;

final class MainViewSaldoViewer$3 implements ViewPager.OnPageChangeListener {
	final MainViewSaldoViewer viewer;

	MainViewSaldoViewer$3(MainViewSaldoViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {

	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}
}
