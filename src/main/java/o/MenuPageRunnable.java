/*
 * Runnable that, when run, passes its held MenuPage$9 target to the static MenuPage$9.update.
 */
package o;

import fi.op.android.lompsa.page.MenuPage$9;

public final class MenuPageRunnable implements Runnable {
    public MenuPageRunnable(MenuPage$9 target) {
        this.target = target;
    }

    private final MenuPage$9 target;
    
    @Override  
    public final void run() {  
        MenuPage$9.update(target);
    }  
}
