package common;

import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The balance history of an account or a card (common.AccountManager): its days, whole weeks from
 * Monday, todayIndex the day of today.
 */
public class BalanceHistory extends BaseResponse {
    public String accountId;
    public int weeks;
    public int todayIndex;
    public List<Day> days;

    public static class Day {
        /** The day's start, epoch ms. */
        public Long date;
        /** The closing balance, cents. */
        public Long balance;
        public List<Transaction> transactions;
        public List<Transaction> upcoming;

        /** The sum of the transactions' amounts, cents. */
        public static double sum(List<Transaction> transactions) {
            double sum = 0;
            for (Transaction t : transactions) {
                sum += t.amount.doubleValue();
            }
            return sum;
        }
    }
}
