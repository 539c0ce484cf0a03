/*
 * Three yes/no queries for digits, letters and symbols; implementations define each check.
 */
package o;

public interface PasswordTypeChecker {
    public boolean hasDigits();
    public boolean hasLetters();
    public boolean hasSymbols();
}
