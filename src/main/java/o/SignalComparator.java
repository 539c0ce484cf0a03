package o;

import java.util.Comparator;

import fi.op.android.lompsa.page.RedeemVoucherPage;

public final class SignalComparator implements Comparator {
    public static final SignalComparator INSTANCE = new SignalComparator();

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast, so a non-SessionOsData element throws ClassCastException during
        // sorting.
        return RedeemVoucherPage.compareOsData(((SessionOsData)first), ((SessionOsData)second));
    }
}
