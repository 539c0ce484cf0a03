/*
 * Runnable whose run passes the held page to the static RedeemVoucherPage.read, adding no
 * threading or error handling of its own.
 */
package o;

import fi.op.android.lompsa.page.RedeemVoucherPage;

public final class RedeemVoucherRunnable implements Runnable {  

    private final RedeemVoucherPage page;  

    public RedeemVoucherRunnable(RedeemVoucherPage page) {  
        this.page = page;  
    }  

    @Override
    public final void run() {  
        RedeemVoucherPage.read(page);  
    }  
}
