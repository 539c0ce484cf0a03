/*
 * Parses command-line tokens against an OptionSet. parse resets option values, has the subclass
 * flatten the tokens, then walks them, turning known hyphen tokens into cloned options and
 * everything from the first stop point onward into plain arguments. processArgs shares the same
 * ListIterator, consuming an option's values and stepping back so parse sees the token that ended
 * them. The fields are reset at the start of each parse call, so one instance handles one parse at
 * a time.
 */
package o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.cli.AlreadySelectedException;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.UnrecognizedOptionException;

public abstract class OptionParser implements ArgumentParser {
    protected ParsedArguments parsed;
    private OptionSet options;
    private List requiredOptions;

    /**
     * Subclasses turn the raw tokens into the form parse walks; parse always passes true for
     * stopAtNonOption.
     */
    protected abstract String[] flatten(OptionSet optionsIn, String[] arguments, boolean stopAtNonOption);

    public OptionParser() {
    }

    @Override // o.ArgumentParser
    public final ParsedArguments parse(OptionSet optionsIn, String[] arguments) throws ParseException {
        // Values on each option in shortOptions are cleared so results from an earlier call do not
        // carry over; the map values are copied into a list first.
        Iterator it = new ArrayList(optionsIn.shortOptions.values()).iterator();
        while (it.hasNext()) {
            ((CliOption) it.next()).values.clear();
        }
        this.options = optionsIn;
        // A copy, so removing satisfied entries below leaves the OptionSet's own list intact.
        this.requiredOptions = new ArrayList(optionsIn.requiredOptions);
        this.parsed = new ParsedArguments();
        String[] safeArguments;
        // A null argument array is treated as empty.
        if (arguments == null) {
            safeArguments = new String[0];
        } else {
            safeArguments = arguments;
        }
        String[] flattened = flatten(this.options, safeArguments, true);
        ListIterator listIterator = Arrays.asList(flattened).listIterator();
        // Once set, every remaining token is kept as a plain argument.
        boolean stopParsing = false;
        while (listIterator.hasNext()) {
            String str = (String) listIterator.next();
            if (!"--".equals(str)) {
                if (!"-".equals(str)) {
                    if (str.startsWith("-")) {
                        // An unknown hyphen token is not an error here: it and every later token
                        // become plain arguments.
                        if (!this.options.hasOption(str)) {
                            this.parsed.args.add(str);
                            stopParsing = true;
                        } else {
                            if (!this.options.hasOption(str)) {
                                throw new UnrecognizedOptionException("Unrecognized option: ".concat(String.valueOf(str)), str);
                            }
                            OptionSet lookup = this.options;
                            String key = OptionNames.stripLeadingHyphens(str);
                            // The short name is tried first, then the long name, and the option is
                            // cloned so values are added to the copy.
                            CliOption option = (CliOption) (lookup.shortOptions.containsKey(key) ? (CliOption) lookup.shortOptions.get(key) : (CliOption) lookup.longOptions.get(key)).clone();
                            if (option.required) {
                                // Required entries are keyed by short name, or by long name when
                                // there is none.
                                this.requiredOptions.remove(option.shortName == null ? option.longName : option.shortName);
                            }
                            if (this.options.getGroup(option) != null) {
                                OptionChoiceGroup group = this.options.getGroup(option);
                                if (group.required) {
                                    this.requiredOptions.remove(group);
                                }
                                // A second, different option from the same group, such as -a then
                                // -b, raises AlreadySelectedException; repeating -a is allowed.
                                if (group.selected != null && !group.selected.equals(option.shortName)) {
                                    throw new AlreadySelectedException(group, option);
                                }
                                group.selected = option.shortName;
                            }
                            // Only a positive argCount or -2 makes the option consume the
                            // following tokens.
                            if (option.argCount > 0 || option.argCount == -2) {
                                processArgs(option, listIterator);
                            }
                            this.parsed.options.add(option);
                        }
                    } else {
                        this.parsed.args.add(str);
                        stopParsing = true;
                    }
                } else {
                    stopParsing = true;
                }
            } else {
                stopParsing = true;
            }
            if (stopParsing) {
                // Drains the iterator, so the outer loop ends after this; "--" tokens are dropped,
                // so {"--","-a","--"} leaves args ["-a"].
                while (listIterator.hasNext()) {
                    String rest = (String) listIterator.next();
                    if (!"--".equals(rest)) {
                        this.parsed.args.add(rest);
                    }
                }
            }
        }
        // Any required name or group left unmatched fails the whole parse.
        if (!this.requiredOptions.isEmpty()) {
            throw new MissingOptionException(this.requiredOptions);
        }
        return this.parsed;
    }

    // Collects the values following an option until a known option or an unusable token is met.
    private void processArgs(CliOption option, ListIterator iterator) throws ParseException {
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            // A known option ends the values and is pushed back so parse handles it next, so "-a x
            // -b" gives -a the value x.
            if (this.options.hasOption(str) && str.startsWith("-")) {
                iterator.previous();
                break;
            }
            try {
                // One leading and one trailing double quote are stripped, so "x" in quotes becomes
                // x.
                if (str.startsWith("\"")) {
                    str = str.substring(1, str.length());
                }
                if (str.endsWith("\"")) {
                    str = str.substring(0, str.length() - 1);
                }
                if (option.argCount == -1) {
                    throw new RuntimeException("NO_ARGS_ALLOWED");
                }
                option.addValue(str);
            } catch (RuntimeException e) {
                iterator.previous();
                break;
            }
        }
        // Collecting no value fails unless the option marks its argument as optional.
        if ((option.values.isEmpty() ? null : (String[]) option.values.toArray(new String[option.values.size()])) == null && !option.optionalArg) {
            throw new MissingArgumentException(option);
        }
    }
}
