/*
 * Listener that passes every object given to read, together with the captured fragment, to the
 * static MenuPageMainViewFragment.read.
 */
package o;

import fi.op.android.lompsa.pagecontent.MenuPageMainViewFragment;

public final class SettingsController implements AssetPackException.Listener {
    private final MenuPageMainViewFragment fragment;

    public SettingsController(MenuPageMainViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void read(Object obj) {
        MenuPageMainViewFragment.read(this.fragment, obj);
    }
}
