package common;

import java.math.BigInteger;

/**
 * Checks a Finnish account number in IBAN form: "FI", two check digits and 14 digits, spaces
 * left out. The check digits must give 1 in the IBAN mod-97 check.
 */
public final class AccountNumberValidator implements Validator {

    @Override
    public final boolean isValid(CharSequence text) {
        if (text == null) {
            return false;
        }
        String iban = text.toString().toUpperCase();
        if (!iban.matches("FI[0-9]{16}")) {
            return false;
        }
        // The country code and check digits move to the end, letters become numbers (A = 10).
        String moved = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < moved.length(); i++) {
            digits.append(Character.getNumericValue(moved.charAt(i)));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }
}
