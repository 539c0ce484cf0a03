package common;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;

import o.OptionList;

/**
 * The main view's pay menu (pay, request, remove from favourites): hands the chosen option's
 * position to the fragment.
 */
public final class PayMenuClickListener implements OptionList.Listener {

    private final MenuPageMainViewFragment fragment;

    public PayMenuClickListener(MenuPageMainViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(Object position) {
        MenuPageMainViewFragment.onPayMenuItemClicked(fragment, position);
    }
}
