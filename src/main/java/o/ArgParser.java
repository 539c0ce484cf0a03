/*
 * Declares a parser that turns command-line arguments into ParsedArgs under the given options.
 */
package o;

public abstract interface ArgParser
{
  public abstract ParsedArgs parse(ArgOptions options, String[] args)
    throws org.apache.commons.cli.ParseException;
}
