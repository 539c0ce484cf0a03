package o;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Expense {

    private static final String EXPENSE_NAME = "Expense";
    public static final ConstructorMarker CONSTRUCTOR_MARKER = new ConstructorMarker((byte) 0);

    @cancelAvailabilityErrorNotifications(write = "id")
    public String id = "";
    @cancelAvailabilityErrorNotifications(write = "name")
    public String name;
    @cancelAvailabilityErrorNotifications(write = "timestamp")
    public Long timestamp;
    @cancelAvailabilityErrorNotifications(write = "amount")
    public BigInteger amount;
    @cancelAvailabilityErrorNotifications(write = "shares")
    public List<Share> shares;
    @cancelAvailabilityErrorNotifications(write = "image_url")
    public String imageUrl;
    @cancelAvailabilityErrorNotifications(write = "thumbnail_url")
    String thumbnailUrl;
    @cancelAvailabilityErrorNotifications(write = "description")
    public String description;
    @cancelAvailabilityErrorNotifications(write = "owner")
    public boolean owner;

    /**
     * The owner is settled when every share has nothing left to pay or was declined, which is also
     * true with no shares at all. Anyone else is settled when their own share was declined or has
     * nothing left to pay. Without a share of their own, they are not settled.
     */
    public final boolean isSettled() {
        if (owner) {
            for (Share it2 : shares) {
                if (!AirshipMessagePage.write(it2.toPay, BigInteger.ZERO) && !AirshipMessagePage.write(it2.type, Share.Type.DECLINED.getType())) {
                    return false;
                }

            }
            return true;
        } else {
            Share share = this.findCurrentUserShare();
            if (AirshipMessagePage.write(share != null ? share.type : null, Share.Type.DECLINED.getType())) {
                return true;
            }
            Share share2 = this.findCurrentUserShare();
            if (!AirshipMessagePage.write(share2 != null ? share2.toPay : null, BigInteger.ZERO)) {
                return false;
            }
            return true;
        }

    }

    /**
     * Sums what is still to pay across all shares, with zero for an empty list; a null toPay
     * throws.
     */
    public final BigInteger sumShares() {
        BigInteger toPaySum = BigInteger.ZERO;
        for (Share it : shares) {
            BigInteger toPay = it.toPay;
            toPaySum = toPaySum.add(toPay);
            AirshipMessagePage.RemoteActionCompatParcelizer(toPaySum, "this.add(other)");
        }
        AirshipMessagePage.RemoteActionCompatParcelizer(toPaySum, "toPaySum");
        return toPaySum;
    }

    /**
     * Returns the last owner share, while firstOwnerShare returns the first one; both return null
     * when there is none.
     */
    public final Share lastOwnerShare() {
        Object share = null;
        for (Share it : shares) {
            if (AirshipMessagePage.write(it.type, Share.Type.OWNER.getType())) {
                share = it;
            }
        }
        return (Share) share;
    }

    /**
     * Returns the last share whose user's phone number matches the signed-in profile, or null when
     * none does.
     */
    public final Share findCurrentUserShare() {
        Object otherUserShare = null;
        for (Share it : shares
        ) {
            String phoneNumber = it.user.phoneNumber;
            if (AirshipMessagePage.write(phoneNumber, UserController.getInstance().userProfile.phoneNumber)) {
                otherUserShare = it;
            }
        }
        return (Share) otherUserShare;
    }

    /**
     * Only member shares are checked; true with no member shares.
     */
    public final boolean allMemberSharesEqual() {
        boolean allMemberSharesEqual = true;
        for (Share it : shares) {
            String type = it.type;
            if (AirshipMessagePage.write(type, Share.Type.MEMBER.getType())) {
                BigInteger memberShare = it.toPay;
                BigInteger amount = it.amount;
                if (!AirshipMessagePage.write(memberShare, amount)) {
                    allMemberSharesEqual = false;
                }
            }
        }
        return allMemberSharesEqual;

    }

    /**
     * False when the current user has no share.
     */
    public final boolean isCurrentUserAmountZero() {
        Share sharePhoneNumber = this.findCurrentUserShare();
        if (sharePhoneNumber != null) {
            BigInteger toPay = sharePhoneNumber.toPay;
            return AirshipMessagePage.write(toPay, BigInteger.ZERO);
        }
        return false;
    }

    public final List<Share> sortedShares() {
        List<Share> sortedShares = new ArrayList<>();
        String currentUser = UserController.getInstance().userProfile.phoneNumber;
        sortedShares.addAll(shares);
        List<Share> candidates = sortedShares;
        Object currentUserShare = null;
        for (Share it : candidates) {
            String phoneNumber = it.user.phoneNumber;
            if (AirshipMessagePage.write(phoneNumber, currentUser)) {
                currentUserShare = it;
            }
        }
        Share movedShare = (Share) currentUserShare;
        if (movedShare != null) {
            onButtonClicked.read(sortedShares).remove(movedShare);
            AirshipMessagePage.RemoteActionCompatParcelizer(movedShare);
            sortedShares.add(0, movedShare);
        }
        // An empty share list throws here.
        String ownerShareType = sortedShares.get(0).type;
        if (!AirshipMessagePage.write(ownerShareType, Share.Type.OWNER.getType())) {
            // the last owner share in the reordered list goes first
            for (Share it : candidates) {
                if (AirshipMessagePage.write(it.type, Share.Type.OWNER.getType())) {
                    movedShare = it;
                }
            }

            // If no owner share exists, this still holds the current user's share, which is moved
            // to the front again and so stays where it is.
            if (movedShare != null) {
                onButtonClicked.read(sortedShares).remove(movedShare);
                AirshipMessagePage.RemoteActionCompatParcelizer(movedShare);
                sortedShares.add(0, movedShare);
            }
        }
        return sortedShares;

    }

    public final Share firstOwnerShare() {
        for (Share next : shares) {
            String type = next.type;
            if (AirshipMessagePage.write(type, Share.Type.OWNER.getType())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Amounts are treated as hundredths, so 1250 shows as 12.50. When the two values differ, the
     * text reads "low - high". A "~" in front marks a value that matches a non-zero, rounded share
     * that is neither fixed nor locked.
     */
    public final String formatBalance() {
        List positive = new ArrayList();
        for (Share it : shares) {
            BigInteger amount = it.amount;
            if (amount.compareTo(BigInteger.ZERO) > 0) {
                BigInteger positiveAmount = it.amount;
                positive.add(positiveAmount);
            }
        }
        BigInteger newBalance = (BigInteger) PreferenceCenterModuleFactory.RemoteActionCompatParcelizer(positive);
        BigInteger oldBalance = (BigInteger) PreferenceCenterModuleFactory.MediaBrowserCompat$CustomActionResultReceiver(positive);
        boolean newIsOut = false;
        boolean oldIsOut = false;
        for (Share it : shares
        ) {
            BigInteger amount = it.amount;
            if (AirshipMessagePage.write(amount, newBalance)) {
                if ((AirshipMessagePage.write(it.fixed, Boolean.FALSE) || it.fixed == null) && !it.locked) {
                    BigInteger est = it.amount;
                    if (!AirshipMessagePage.write(est, BigInteger.ZERO) && it.rounded) {
                        newIsOut = true;
                    }
                }
            } else if (AirshipMessagePage.write(amount, oldBalance)) {


                if ((AirshipMessagePage.write(it.fixed, Boolean.FALSE) || it.fixed == null) && !it.locked) {
                    BigInteger est = it.amount;
                    if (!AirshipMessagePage.write(est, BigInteger.ZERO) && it.rounded) {
                        oldIsOut = true;
                    }
                }
            }
        }
        String plusDisclaimer = newIsOut ? "~" : "";
        String minusDisclaimer = oldIsOut ? "~" : "";
        String balance;
        if (newBalance != null && oldBalance != null) {
            if (!AirshipMessagePage.write(newBalance, oldBalance)) {
                balance = minusDisclaimer + new BigDecimal(String.valueOf((double) oldBalance.doubleValue() / 100.0D)).setScale(2).toString() + " - " + plusDisclaimer + new BigDecimal(String.valueOf((double) newBalance.doubleValue() / 100.0D)).setScale(2).toString();
            } else {
                balance = plusDisclaimer + new BigDecimal(String.valueOf((double) newBalance.doubleValue() / 100.0D)).setScale(2).toString();
            }
        } else {
            // Shown when there is no positive share amount to take the values from.
            balance = "0.00";
        }

        return LimiittiTxPage_ViewBinding.read(balance, ".", ",");
    }

    public final Expense copy() {
        getErrorString gson = (new getErrorString());
        String s = gson.write(this);
        getErrorString deserializer = (new getErrorString());
        Expense out = (Expense) deserializer.write(s, Expense.class);
        // Sets locked and rounded on each copied share from the source share at the same index, so
        // the copy carries them whatever the serialize round trip keeps. This relies on the copy
        // holding the same shares in the same order; a null shares list in the copy throws here.
        for (int i = 0; i < out.shares.size(); i++) {
            ((Share) out.shares.get(i)).locked = shares.get(i).locked;
            ((Share) out.shares.get(i)).rounded = shares.get(i).rounded;
        }
        AirshipMessagePage.RemoteActionCompatParcelizer(out, "expense");
        return out;
    }

    /**
     * Expense amount minus the amounts of locked or fixed shares; a null fixed flag counts as not
     * fixed. For example, 1000 with a locked 300 and a fixed 200 leaves 500. The result can be
     * negative.
     */
    public final BigInteger remainingAmount() {
        BigInteger total = this.amount;
        Iterable<Share> allShares = this.shares;
        Collection<Share> fixedShares = new ArrayList<>();
        Iterator<Share> iterator = allShares.iterator();

        while (iterator.hasNext()) {
            Share it = iterator.next();
            if (it.locked || (it.fixed != null && AirshipMessagePage.write(it.fixed, Boolean.TRUE))) {
                fixedShares.add(it);
            }
        }

        BigInteger fixedSum = BigInteger.valueOf(0L);
        AirshipMessagePage.RemoteActionCompatParcelizer(fixedSum, "BigInteger.valueOf(this.toLong())");
        Iterator<Share> fixedIterator = fixedShares.iterator();

        while (fixedIterator.hasNext()) {
            Share it = fixedIterator.next();
            BigInteger est = it.amount;
            fixedSum = fixedSum.add(est);
            AirshipMessagePage.RemoteActionCompatParcelizer(fixedSum, "this.add(other)");
        }

        BigInteger remaining = total.subtract(fixedSum);
        AirshipMessagePage.RemoteActionCompatParcelizer(remaining, "this.subtract(other)");
        total = this.amount;
        remaining = total.subtract(fixedSum);
        AirshipMessagePage.RemoteActionCompatParcelizer(remaining, "this.subtract(other)");
        return remaining;
    }

    /**
     * False only when there are no open shares (every share is locked or fixed) and the fixed
     * amounts do not add up to the expense amount. While some share is open, or nothing is left to
     * distribute, the split counts as valid.
     */
    public final boolean hasValidSplit() {
        Iterable<Share> allShares = this.shares;
        Collection<Share> openShares = new ArrayList<>();
        Iterator<Share> iterator = allShares.iterator();

        while (iterator.hasNext()) {
            Share share = iterator.next();
            if (!(share.locked || (share.fixed != null && AirshipMessagePage.write(share.fixed, Boolean.TRUE)))) {
                openShares.add(share);
            }
        }

        List roundingShares = (List) openShares;
        Collection<Share> fixedShares = new ArrayList<>();
        Iterator<Share> iterator2 = this.shares.iterator();

        while (iterator2.hasNext()) {
            Share share = iterator2.next();
            if (share.locked || (share.fixed != null && AirshipMessagePage.write(share.fixed, Boolean.TRUE))) {
                fixedShares.add(share);
            }
        }

        BigInteger fixedSum = BigInteger.valueOf(0L);
        AirshipMessagePage.RemoteActionCompatParcelizer(fixedSum, "BigInteger.valueOf(this.toLong())");
        Iterator<Share> fixedIterator = fixedShares.iterator();

        while (fixedIterator.hasNext()) {
            Share share = fixedIterator.next();
            BigInteger est = share.amount;
            fixedSum = fixedSum.add(est);
            AirshipMessagePage.RemoteActionCompatParcelizer(fixedSum, "this.add(other)");
        }

        if (this.remainingAmount().compareTo(BigInteger.ZERO) == 0) {
            boolean noRoundingShares = roundingShares.isEmpty();
            if (!noRoundingShares && !AirshipMessagePage.write(fixedSum, this.amount)) {
                return false;
            }
            return true;
        } else {
            if (roundingShares.isEmpty() && !AirshipMessagePage.write(fixedSum, this.amount)) {
                return false;
            }
            return true;
        }

    }

    // returns false only when every compared field and every share amount match
    public final boolean isSameAs(Expense expense) {
        AirshipMessagePage.MediaBrowserCompat$CustomActionResultReceiver(expense, "expense");

        String thisName = this.name;
        if (thisName == null) {
            AirshipMessagePage.RemoteActionCompatParcelizer("name");
        }

        String otherName = expense.name;
        if (otherName == null) {
            AirshipMessagePage.RemoteActionCompatParcelizer("name");
        }

        if (AirshipMessagePage.write(thisName, otherName) && AirshipMessagePage.write(this.id, expense.id) && this.owner == expense.owner) {

            BigInteger thisAmount = this.amount;

            BigInteger otherAmount = expense.amount;

            // Shares are compared by position, so the same shares in another order count as
            // different.
            if (AirshipMessagePage.write(thisAmount, otherAmount) && AirshipMessagePage.write(this.description, expense.description) && AirshipMessagePage.write(this.imageUrl, expense.imageUrl) && AirshipMessagePage.write(this.thumbnailUrl, expense.thumbnailUrl) && AirshipMessagePage.write(this.timestamp, expense.timestamp) && this.shares.size() == expense.shares.size()) {
                boolean differs = false;
                int n = this.shares.size() - 1;
                for (int i = 0; i <= n; i++) {
                    if (!AirshipMessagePage.write(((Share) this.shares.get(i)).amount, ((Share) expense.shares.get(i)).amount)) {
                        differs = true;
                        break;
                    }
                }
                if (!differs) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Splits whatever the locked or fixed non-zero shares leave among the open shares with a
     * non-zero amount, rounding each part up. For example, 1000 over 3 open shares gives 333 with
     * remainder 1, so each gets 334 and the flag is true. With a fixed share of 400, 600 over 3
     * gives 200 and the flag is false.
     */
    public final ChatModuleFactory<BigInteger, Boolean> computeEqualSplit() {
        BigInteger fixedAmount = BigInteger.ZERO;
        int bodyKeyCount = 0;
        for (Share it : shares) {
            if (it.locked || AirshipMessagePage.write(it.fixed, Boolean.TRUE)) {
                BigInteger est = it.amount;
                if (!AirshipMessagePage.write(est, BigInteger.ZERO)) {
                    fixedAmount = fixedAmount.add(it.amount);
                    ++bodyKeyCount;
                }
            }
        }
        Iterable<Share> allShares = this.shares;
        Collection<Share> nonZeroShares = new ArrayList<>();
        Iterator<Share> iterator = allShares.iterator();


        while (iterator.hasNext()) {
            Share share = iterator.next();
            BigInteger est = (share.amount);
            if (!AirshipMessagePage.write(est, BigInteger.ZERO)) {
                nonZeroShares.add(share);
            }
        }

        List sharesWithAmount = (List) nonZeroShares;
        // Zero-amount shares are left out of both counts, so they take no part in the split.
        int nonEqualKeys = sharesWithAmount.size() - bodyKeyCount;

        // compute amount left to distribute
        BigInteger amount = this.amount;
        AirshipMessagePage.RemoteActionCompatParcelizer(fixedAmount, "fixedAmount");
        BigInteger createAmount = amount.subtract(fixedAmount);
        AirshipMessagePage.RemoteActionCompatParcelizer(createAmount, "this.subtract(other)");

        // Returns zero and false when no open share has an amount, which also keeps the divisor
        // from being zero.
        if (nonEqualKeys == 0 || sharesWithAmount.isEmpty()) {
            return new ChatModuleFactory<BigInteger, Boolean>(new BigInteger("0"), false);

        } else {
            BigInteger eachShare = (createAmount.divide(BigInteger.valueOf(nonEqualKeys)));


            boolean needsRounding = false;
            // if there's a remainder after dividing the amount with the
            // number of participants in the expense
            BigInteger remainder = (createAmount.mod(BigInteger.valueOf(nonEqualKeys)));

            if (!AirshipMessagePage.write(remainder, BigInteger.ZERO)) {
                // round each share up by one unit so the whole amount is covered
                eachShare = (eachShare.add(BigInteger.ONE));
                needsRounding = true;
            }
            return new ChatModuleFactory<BigInteger, Boolean>(eachShare, needsRounding);
        }
    }

    /**
     * Touches exactly the shares that computeEqualSplit counts as open: non-zero, not locked and
     * not fixed. The second argument becomes each share's rounded flag.
     */
    public final void setSharesAmount(BigInteger shareValue, boolean
    isNullable) {
        AirshipMessagePage.MediaBrowserCompat$CustomActionResultReceiver(shareValue, "shareValue");
        for (Share it : shares
        ) {
            BigInteger toSubtract = it.amount;
            if (!AirshipMessagePage.write(toSubtract, BigInteger.ZERO) && !it.locked && !AirshipMessagePage.write(it.fixed, Boolean.TRUE)) {
                AirshipMessagePage.MediaBrowserCompat$CustomActionResultReceiver(shareValue, "<set-?>");
                it.amount = shareValue;
                it.rounded = isNullable;
            }
        }
    }

    /**
     * The byte argument is ignored.
     */
    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte b) {
            this();
        }
    }
}
