package common;

/**
 * The terms a limiitti (credit limit) application is made on: amounts in cents, rates in per
 * cent, and the links and texts of step 2.
 */
public final class LimitOffer {
    public long creditLimit;
    public double repaymentPercent;
    public long minimumRepayment;
    public double interestRate;
    public long accountFee;
    public double annualInterestRate;
    public String optInUrl;
    public String dialTextValue;
    public String termsUrl;
    public String secondTermsUrl;
    public String infoUrl;
}
