/*
 * Splits raw command-line arguments into tokens for later option parsing, checking each hyphen-led
 * argument against the known options. A known option passes whole, a known name before '=' splits
 * off its value, and a known two-character prefix splits off an attached value. An unknown option,
 * like "--", makes every later argument pass through untouched.
 */
package o;

import java.util.ArrayList;

public final class GnuParser extends ArgumentParser {
    @Override // o.ArgumentParser
    protected final String[] flatten(AlmostReadyPage_ViewBinding options, String[] arguments, boolean stopAtNonOption) {
        ArrayList tokens = new ArrayList();
        boolean eatTheRest = false;
        for (int i = 0; i < arguments.length; i++) {
            String arg = arguments[i];
            if ("--".equals(arg)) {
                tokens.add("--");
                eatTheRest = true;
            } else if ("-".equals(arg)) {
                tokens.add("-");
            } else if (!arg.startsWith("-")) {
                tokens.add(arg);
            } else {
                String option = BillSplitTransactionDetailsPage.stripLeadingHyphens(arg);
                boolean hasOption = options.hasOption(option);
                if (hasOption) {
                    tokens.add(arg);
                // 61 is '=': split "--name=value" into name and value
                } else if (option.indexOf(61) == -1 || !options.hasOption(option.substring(0, option.indexOf(61)))) {
                    // Example: if "-D" is known and "Dkey" is not, "-Dkey=v" becomes "-D" and
                    // "key=v".
                    if (options.hasOption(arg.substring(0, 2))) {
                        tokens.add(arg.substring(0, 2));
                        tokens.add(arg.substring(2));
                    } else {
                        tokens.add(arg);
                        eatTheRest = true;
                    }
                } else {
                    tokens.add(arg.substring(0, arg.indexOf(61)));
                    tokens.add(arg.substring(arg.indexOf(61) + 1));
                }
            }
            // Copies every remaining argument and leaves i at the end, so the outer loop stops
            // too.
            if (eatTheRest) {
                while (true) {
                    i++;
                    if (i >= arguments.length) {
                        break;
                    }
                    tokens.add(arguments[i]);
                }
            }
        }
        return (String[]) tokens.toArray(new String[tokens.size()]);
    }
}
