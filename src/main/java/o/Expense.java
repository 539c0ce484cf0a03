/*
 * Models an expense read by Gson and split among a list of participant shares, with helpers that
 * read, format and rewrite those shares. A share counts as fixed when it is loaded or its
 * fixedAmount is TRUE. remainingAmount, hasValidSplit, computeEqualSplit and setSharesAmount all
 * use that test, and computeEqualSplit returns a value and flag shaped like setSharesAmount's two
 * parameters. Several methods find the current user's share by matching phone numbers against the
 * profile in core.UserSession. Amounts are integers in hundredths, which formatBalance turns into
 * comma-decimal text.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class Expense {

    private static final String EXPENSE_NAME = "Expense";
    /**
     * Single shared instance built through the byte constructor, because the no-argument
     * constructor is private.
     */
    public static final ConstructorMarker CONSTRUCTOR_MARKER = new ConstructorMarker((byte) 0);

    @SerializedName("id")
    public String id = "";
    @SerializedName("name")
    public String name;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("amount")
    public BigInteger amount;
    @SerializedName("shares")
    public List<SplitParticipant> shares;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @SerializedName("description")
    public String description;
    @SerializedName("owner")
    public boolean owner;

    public final boolean isSettled() {
        if (owner) {
            // Owner view: any share still owing money blocks settlement unless that participant
            // declined; an empty list counts as settled.
            for (SplitParticipant it2 : shares) {
                if (!Intrinsics.areEqual(it2.toPay, BigInteger.ZERO) && !Intrinsics.areEqual(it2.type, SplitParticipant.Role.DECLINED.getType())) {
                    return false;
                }

            }
            return true;
        } else {
            // Member view: a declined own share is settled; otherwise only a toPay of exactly zero
            // is, and a missing own share yields null, which never equals zero, so the result is
            // false.
            SplitParticipant share = this.findCurrentUserShare();
            if (Intrinsics.areEqual(share != null ? share.type : null, SplitParticipant.Role.DECLINED.getType())) {
                return true;
            }
            SplitParticipant share2 = this.findCurrentUserShare();
            if (!Intrinsics.areEqual(share2 != null ? share2.toPay : null, BigInteger.ZERO)) {
                return false;
            }
            return true;
        }

    }

    /**
     * Starts from zero, so an empty list yields zero; each share's toPay is added in turn.
     */
    public final BigInteger sumShares() {
        BigInteger toPaySum = BigInteger.ZERO;
        for (SplitParticipant it : shares) {
            toPaySum = toPaySum.add(it.toPay);
            Intrinsics.checkNotNullExpressionValue(toPaySum, "this.add(other)");
        }
        Intrinsics.checkNotNullExpressionValue(toPaySum, "toPaySum");
        return toPaySum;
    }

    /**
     * Keeps overwriting on each OWNER match, so the last one in list order wins and null means
     * none; firstOwnerShare returns the first match instead.
     */
    public final SplitParticipant lastOwnerShare() {
        Object share = null;
        for (SplitParticipant it : shares) {
            if (Intrinsics.areEqual(it.type, SplitParticipant.Role.OWNER.getType())) {
                share = it;
            }
        }
        return (SplitParticipant) share;
    }

    /**
     * Compares each share's user phone number with the signed-in profile's; the last match wins,
     * and null means the current user has no share in this expense.
     */
    public final SplitParticipant findCurrentUserShare() {
        Object otherUserShare = null;
        for (SplitParticipant it : shares
        ) {
            if (Intrinsics.areEqual(it.user.phoneNumber, core.UserSession.getInstance().profile.phoneNumber)) {
                otherUserShare = it;
            }
        }
        return (SplitParticipant) otherUserShare;
    }

    /**
     * Checks each MEMBER share on its own: the result stays true unless some member's toPay
     * differs from that same share's amount; other types are ignored and an empty list gives true.
     */
    public final boolean allMemberSharesEqual() {
        boolean allMemberSharesEqual = true;
        for (SplitParticipant it : shares) {
            if (Intrinsics.areEqual(it.type, SplitParticipant.Role.MEMBER.getType())) {
                BigInteger memberShare = it.toPay;
                if (!Intrinsics.areEqual(memberShare, it.amount)) {
                    allMemberSharesEqual = false;
                }
            }
        }
        return allMemberSharesEqual;

    }

    /**
     * A missing own share yields false, not true.
     */
    public final boolean isCurrentUserAmountZero() {
        SplitParticipant sharePhoneNumber = this.findCurrentUserShare();
        if (sharePhoneNumber != null) {
            return Intrinsics.areEqual(sharePhoneNumber.toPay, BigInteger.ZERO);
        }
        return false;
    }

    /**
     * Builds a new list, so the shares field keeps its order. The current user's share moves to
     * the front; then, if that front share is not an OWNER, the last OWNER share moves in front of
     * it. For [member A, owner B, current user C] this gives [C, A, B] and then [B, C, A].
     */
    public final List<SplitParticipant> sortedShares() {
        List<SplitParticipant> sortedShares = new ArrayList<>();
        String currentUser = core.UserSession.getInstance().profile.phoneNumber;
        sortedShares.addAll(shares);
        List<SplitParticipant> candidates = sortedShares;
        Object currentUserShare = null;
        for (SplitParticipant it : candidates) {
            if (Intrinsics.areEqual(it.user.phoneNumber, currentUser)) {
                currentUserShare = it;
            }
        }
        SplitParticipant movedShare = (SplitParticipant) currentUserShare;
        if (movedShare != null) {
            sortedShares.remove(movedShare);
            Intrinsics.checkNotNull(movedShare);
            sortedShares.add(0, movedShare);
        }
        // Assumes at least one share, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        String ownerShareType = sortedShares.get(0).type;
        if (!Intrinsics.areEqual(ownerShareType, SplitParticipant.Role.OWNER.getType())) {
            // the last owner share in the reordered list goes first
            for (SplitParticipant it : candidates) {
                if (Intrinsics.areEqual(it.type, SplitParticipant.Role.OWNER.getType())) {
                    movedShare = it;
                }
            }

            // With no OWNER share, movedShare still holds the current user's share, already at
            // index 0, so removing and reinserting it leaves the order unchanged; if it is null
            // nothing moves.
            if (movedShare != null) {
                sortedShares.remove(movedShare);
                Intrinsics.checkNotNull(movedShare);
                sortedShares.add(0, movedShare);
            }
        }
        return sortedShares;

    }

    public final SplitParticipant firstOwnerShare() {
        for (SplitParticipant next : shares) {
            if (Intrinsics.areEqual(next.type, SplitParticipant.Role.OWNER.getType())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Shows the range of positive share amounts as "min - max", a single value when they are
     * equal, or 0,00 when none is positive. For example, 1250 and 3000 become 12,50 - 30,00. A "~"
     * prefix marks a bound whose share is not fixed, not loaded, is nonzero and is saved.
     */
    public final String formatBalance() {
        List positive = new ArrayList();
        for (SplitParticipant it : shares) {
            if (it.amount.compareTo(BigInteger.ZERO) > 0) {
                positive.add(it.amount);
            }
        }
        BigInteger newBalance = kotlin.collections.CollectionsKt.maxOrNull((List<BigInteger>) positive);
        BigInteger oldBalance = kotlin.collections.CollectionsKt.minOrNull((List<BigInteger>) positive);
        boolean newIsOut = false;
        boolean oldIsOut = false;
        for (SplitParticipant it : shares
        ) {
            BigInteger amount = it.amount;
            // A share equal to both bounds only reaches this branch, which is why the single-value
            // case below uses plusDisclaimer alone.
            if (Intrinsics.areEqual(amount, newBalance)) {
                if ((Intrinsics.areEqual(it.fixedAmount, Boolean.FALSE) || it.fixedAmount == null) && !it.loaded) {
                    if (!Intrinsics.areEqual(it.amount, BigInteger.ZERO) && it.saved) {
                        newIsOut = true;
                    }
                }
            } else if (Intrinsics.areEqual(amount, oldBalance)) {


                if ((Intrinsics.areEqual(it.fixedAmount, Boolean.FALSE) || it.fixedAmount == null) && !it.loaded) {
                    if (!Intrinsics.areEqual(it.amount, BigInteger.ZERO) && it.saved) {
                        oldIsOut = true;
                    }
                }
            }
        }
        String plusDisclaimer = newIsOut ? "~" : "";
        String minusDisclaimer = oldIsOut ? "~" : "";
        String balance;
        if (newBalance != null && oldBalance != null) {
            if (!Intrinsics.areEqual(newBalance, oldBalance)) {
                // Converts hundredths through a double divided by 100, then setScale(2) pads to
                // two decimals; 1250 gives 12.5 and then 12.50.
                balance = minusDisclaimer + new BigDecimal(String.valueOf(oldBalance.doubleValue() / 100.0D)).setScale(2).toString() + " - " + plusDisclaimer + new BigDecimal(String.valueOf(newBalance.doubleValue() / 100.0D)).setScale(2).toString();
            } else {
                balance = plusDisclaimer + new BigDecimal(String.valueOf(newBalance.doubleValue() / 100.0D)).setScale(2).toString();
            }
        } else {
            balance = "0.00";
        }

        // Swaps the decimal point for a comma, so 12.50 becomes 12,50.
        return balance.replace(".", ",");
    }

    /**
     * Deep copies through a Gson JSON round trip, so the copy carries only what Gson writes.
     * Afterwards loaded and saved are copied from the source shares by index, which relies on the
     * round trip keeping the same list size and order.
     */
    public final Expense copy() {
        Gson gson = (new Gson());
        String s = gson.toJson(this);
        Gson deserializer = (new Gson());
        Expense out = deserializer.fromJson(s, Expense.class);
        for (int i = 0; i < out.shares.size(); i++) {
            out.shares.get(i).loaded = shares.get(i).loaded;
            out.shares.get(i).saved = shares.get(i).saved;
        }
        Intrinsics.checkNotNullExpressionValue(out, "expense");
        return out;
    }

    /**
     * Subtracts the amounts of fixed shares (loaded or fixedAmount TRUE) from the total. For
     * example, amount 1000 with fixed shares of 300 and 200 leaves 500. The result is negative
     * when fixed shares exceed the total.
     */
    public final BigInteger remainingAmount() {
        BigInteger total = this.amount;
        Iterable<SplitParticipant> allShares = this.shares;
        Collection<SplitParticipant> fixedShares = new ArrayList<>();
        Iterator<SplitParticipant> iterator = allShares.iterator();

        while (iterator.hasNext()) {
            SplitParticipant it = iterator.next();
            if (it.loaded || (it.fixedAmount != null && Intrinsics.areEqual(it.fixedAmount, Boolean.TRUE))) {
                fixedShares.add(it);
            }
        }

        BigInteger fixedSum = BigInteger.valueOf(0L);
        Intrinsics.checkNotNullExpressionValue(fixedSum, "BigInteger.valueOf(this.toLong())");
        Iterator<SplitParticipant> fixedIterator = fixedShares.iterator();

        while (fixedIterator.hasNext()) {
            SplitParticipant it = fixedIterator.next();
            fixedSum = fixedSum.add(it.amount);
            Intrinsics.checkNotNullExpressionValue(fixedSum, "this.add(other)");
        }

        BigInteger remaining = total.subtract(fixedSum);
        Intrinsics.checkNotNullExpressionValue(remaining, "this.subtract(other)");
        total = this.amount;
        remaining = total.subtract(fixedSum);
        Intrinsics.checkNotNullExpressionValue(remaining, "this.subtract(other)");
        return remaining;
    }

    /**
     * Splits shares into open ones (neither loaded nor fixed) and fixed ones, then judges whether
     * the total can be met. Open shares can absorb any difference, so the split fails only when
     * there are none and the fixed sum differs from amount. Amount 1000 with every share fixed,
     * totalling 900, gives false; adding one open share gives true.
     */
    public final boolean hasValidSplit() {
        Iterable<SplitParticipant> allShares = this.shares;
        Collection<SplitParticipant> openShares = new ArrayList<>();
        Iterator<SplitParticipant> iterator = allShares.iterator();

        while (iterator.hasNext()) {
            SplitParticipant share = iterator.next();
            if (!(share.loaded || (share.fixedAmount != null && Intrinsics.areEqual(share.fixedAmount, Boolean.TRUE)))) {
                openShares.add(share);
            }
        }

        List roundingShares = (List) openShares;
        Collection<SplitParticipant> fixedShares = new ArrayList<>();
        Iterator<SplitParticipant> iterator2 = this.shares.iterator();

        while (iterator2.hasNext()) {
            SplitParticipant share = iterator2.next();
            if (share.loaded || (share.fixedAmount != null && Intrinsics.areEqual(share.fixedAmount, Boolean.TRUE))) {
                fixedShares.add(share);
            }
        }

        BigInteger fixedSum = BigInteger.valueOf(0L);
        Intrinsics.checkNotNullExpressionValue(fixedSum, "BigInteger.valueOf(this.toLong())");
        Iterator<SplitParticipant> fixedIterator = fixedShares.iterator();

        while (fixedIterator.hasNext()) {
            SplitParticipant share = fixedIterator.next();
            fixedSum = fixedSum.add(share.amount);
            Intrinsics.checkNotNullExpressionValue(fixedSum, "this.add(other)");
        }

        // A zero remainder means fixedSum already equals amount, so this branch returns true.
        if (this.remainingAmount().compareTo(BigInteger.ZERO) == 0) {
            boolean noRoundingShares = roundingShares.isEmpty();
            if (!noRoundingShares && !Intrinsics.areEqual(fixedSum, this.amount)) {
                return false;
            }
            return true;
        } else {
            if (roundingShares.isEmpty() && !Intrinsics.areEqual(fixedSum, this.amount)) {
                return false;
            }
            return true;
        }

    }

    // returns false only when every compared field and every share amount match
    public final boolean isSameAs(Expense expense) {
        // Either name being null throws Kotlin's UninitializedPropertyAccessException before
        // anything is compared.
        Intrinsics.checkNotNullParameter(expense, "expense");

        String thisName = this.name;
        if (thisName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
        }

        String otherName = expense.name;
        if (otherName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
        }

        if (Intrinsics.areEqual(thisName, otherName) && Intrinsics.areEqual(this.id, expense.id) && this.owner == expense.owner) {

            BigInteger thisAmount = this.amount;

            BigInteger otherAmount = expense.amount;

            if (Intrinsics.areEqual(thisAmount, otherAmount) && Intrinsics.areEqual(this.description, expense.description) && Intrinsics.areEqual(this.imageUrl, expense.imageUrl) && Intrinsics.areEqual(this.thumbnailUrl, expense.thumbnailUrl) && Intrinsics.areEqual(this.timestamp, expense.timestamp) && this.shares.size() == expense.shares.size()) {
                boolean differs = false;
                // Compares share amounts pairwise by position, so equal amounts in a different
                // order make the method return true; two empty lists leave differs false.
                int n = this.shares.size() - 1;
                for (int i = 0; i <= n; i++) {
                    if (!Intrinsics.areEqual(this.shares.get(i).amount, expense.shares.get(i).amount)) {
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
     * Returns the amount each open, nonzero share should take and whether it was rounded up. Fixed
     * shares with a nonzero amount are summed and counted. That sum comes off the total, and that
     * count comes off the number of nonzero shares.
     */
    public final Pair<BigInteger, Boolean> computeEqualSplit() {
        BigInteger fixedAmount = BigInteger.ZERO;
        int bodyKeyCount = 0;
        for (SplitParticipant it : shares) {
            if (it.loaded || Intrinsics.areEqual(it.fixedAmount, Boolean.TRUE)) {
                if (!Intrinsics.areEqual(it.amount, BigInteger.ZERO)) {
                    fixedAmount = fixedAmount.add(it.amount);
                    ++bodyKeyCount;
                }
            }
        }
        Iterable<SplitParticipant> allShares = this.shares;
        Collection<SplitParticipant> nonZeroShares = new ArrayList<>();
        Iterator<SplitParticipant> iterator = allShares.iterator();


        while (iterator.hasNext()) {
            SplitParticipant share = iterator.next();
            BigInteger est = (share.amount);
            if (!Intrinsics.areEqual(est, BigInteger.ZERO)) {
                nonZeroShares.add(share);
            }
        }

        List sharesWithAmount = (List) nonZeroShares;
        // Amount 1000 with one fixed share of 300 and two other nonzero shares gives 3 - 1 = 2
        // keys and 700 to divide, so 350 each with no rounding; zero-amount shares count on
        // neither side.
        int nonEqualKeys = sharesWithAmount.size() - bodyKeyCount;

        // compute amount left to distribute
        BigInteger amount = this.amount;
        Intrinsics.checkNotNullExpressionValue(fixedAmount, "fixedAmount");
        BigInteger createAmount = amount.subtract(fixedAmount);
        Intrinsics.checkNotNullExpressionValue(createAmount, "this.subtract(other)");

        // With no open nonzero share there is nothing to divide among, so the pair is zero and
        // false instead of a division by zero.
        if (nonEqualKeys == 0 || sharesWithAmount.isEmpty()) {
            return new Pair<BigInteger, Boolean>(new BigInteger("0"), false);

        } else {
            BigInteger eachShare = (createAmount.divide(BigInteger.valueOf(nonEqualKeys)));


            boolean needsRounding = false;
            // if there's a remainder after dividing the amount with the
            // number of participants in the expense
            BigInteger remainder = (createAmount.mod(BigInteger.valueOf(nonEqualKeys)));

            // For example, 1000 over 3 gives 333 with remainder 1, so 334 each and true; those
            // shares then add up to 1002, slightly over the total.
            if (!Intrinsics.areEqual(remainder, BigInteger.ZERO)) {
                // round each share up by one unit so the whole amount is covered
                eachShare = (eachShare.add(BigInteger.ONE));
                needsRounding = true;
            }
            return new Pair<BigInteger, Boolean>(eachShare, needsRounding);
        }
    }

    /**
     * Writes shareValue into every share that is nonzero, not loaded and not fixed, the same set
     * computeEqualSplit divides among. It also sets each such share's saved flag to isNullable,
     * which formatBalance later reads when choosing the "~" prefix.
     */
    public final void setSharesAmount(BigInteger shareValue, boolean
    isNullable) {
        Intrinsics.checkNotNullParameter(shareValue, "shareValue");
        for (SplitParticipant it : shares
        ) {
            if (!Intrinsics.areEqual(it.amount, BigInteger.ZERO) && !it.loaded && !Intrinsics.areEqual(it.fixedAmount, Boolean.TRUE)) {
                Intrinsics.checkNotNullParameter(shareValue, "<set-?>");
                it.amount = shareValue;
                it.saved = isNullable;
            }
        }
    }

    /**
     * Its no-argument constructor is private, so outside code can only create one through the byte
     * constructor, whose argument is ignored.
     */
    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(byte b) {
            this();
        }
    }
}
