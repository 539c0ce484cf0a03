package common;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;

import o.OptionList;

/**
 * The main view's add-expense menu: hands the chosen option's position to the fragment.
 */
public final class AddExpenseMenuClickListener implements OptionList.Listener {

    private final MenuPageMainViewFragment fragment;

    public AddExpenseMenuClickListener(MenuPageMainViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(Object position) {
        MenuPageMainViewFragment.onAddExpenseMenuItemClicked(fragment, position);
    }
}
