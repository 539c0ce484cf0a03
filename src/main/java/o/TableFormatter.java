/*
 * Formats help options as aligned text wrapped to a width. appendOptions sorts the options with
 * comparator and builds one prefix per option from its names and argument placeholder. It pads
 * every prefix to the longest one plus descPad, appends the help text and passes each line to
 * appendWrapped. appendWrapped cuts lines at positions chosen by findBreak and indents
 * continuation lines to the description column. The instance fields supply the separators and
 * ordering, while the static helpers pad and trim.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class TableFormatter
{
  /**
   * Returns the position at which the text should be wrapped to fit the width,
   * or -1 if no wrap is needed.
   */
  private static int findBreak(String text, int width)
  {
    // A newline or tab at or before the width ends the line just after that character.
    int pos = text.indexOf('\n', 0);
    if ((pos != -1) && (pos <= width)) {
      return pos + 1;
    }
    pos = text.indexOf('\t', 0);
    if ((pos != -1) && (pos <= width)) {
      return pos + 1;
    }
    // Text no longer than the width needs no break, so a width of 10 and a length of 10 gives -1.
    if (width >= text.length()) {
      return -1;
    }
    // Look backwards for whitespace within the width
    int i = width;
    // The scan starts at index width, the first character past a full line. For "hello world foo"
    // at width 8 it passes 'r', 'o' and 'w' and stops at the space at index 5.
    while (i >= 0)
    {
      char c = text.charAt(i);
      if ((c == ' ') || (c == '\n') || (c == '\r')) {
        break;
      }
      i -= 1;
    }
    // Whitespace at index 0 does not count as a break, so that case falls through to the forward
    // scan.
    if (i > 0) {
      return i;
    }
    // Otherwise break at the first whitespace after the width
    i = width;
    while (i < text.length())
    {
      char c = text.charAt(i);
      if ((c == ' ') || (c == '\n') || (c == '\r')) {
        break;
      }
      i += 1;
    }
    // With no whitespace after the width, -1 keeps an over-long word whole.
    if (i == text.length()) {
      i = -1;
    }
    return i;
  }
  
  private static String rtrim(String text)
  {
    // Null and empty strings are returned unchanged; only trailing whitespace is removed.
    if ((text == null) || (text.length() == 0)) {
      return text;
    }
    int i = text.length();
    while ((i > 0) && Character.isWhitespace(text.charAt(i - 1))) {
      i -= 1;
    }
    return text.substring(0, i);
  }
  
  private static String spaces(int count)
  {
    // count must not be negative, because a negative initial capacity throws
    // NegativeArraySizeException.
    StringBuffer buffer = new StringBuffer(count);
    int i = 0;
    while (i < count)
    {
      buffer.append(' ');
      i += 1;
    }
    return buffer.toString();
  }
  
  public final StringBuffer appendOptions(StringBuffer out, int width, HelpOptions helpOptions, int leftPad, int descPad)
  {
    String leftPadding = spaces(leftPad);
    String descPadding = spaces(descPad);
    // The first pass builds every prefix and finds the longest one, so the second pass can align
    // all descriptions to one column.
    List prefixes = new ArrayList();
    List sortedOptions = new ArrayList(helpOptions.options.values());
    Collections.sort(sortedOptions, this.comparator);
    int index = 0;
    int maxLength = 0;
    Iterator iterator = sortedOptions.iterator();
    while (iterator.hasNext())
    {
      HelpOption option = (HelpOption)iterator.next();
      StringBuffer prefix = new StringBuffer(8);
      if (option.shortName == null)
      {
        prefix.append(leftPadding);
        // Options with only a long name get three spaces in place of a short separator, name and
        // comma.
        prefix.append(new StringBuffer("   ").append(this.longPrefix).toString());
        prefix.append(option.longName);
      }
      else
      {
        prefix.append(leftPadding);
        prefix.append(this.shortSeparator);
        prefix.append(option.shortName);
        if (option.longName != null)
        {
          prefix.append(',');
          prefix.append(this.longPrefix);
          prefix.append(option.longName);
        }
      }
      if ((option.numArgs > 0) || (option.numArgs == -2))
      {
        // A missing or empty argName leaves a single space instead of "<name>".
        if ((option.argName != null) && (option.argName.length() > 0))
        {
          prefix.append(" <");
          prefix.append(option.argName);
          prefix.append(">");
        }
        else
        {
          prefix.append(' ');
        }
      }
      prefixes.add(prefix);
      if (prefix.length() > maxLength) {
        maxLength = prefix.length();
      }
    }
    iterator = sortedOptions.iterator();
    while (iterator.hasNext())
    {
      HelpOption option = (HelpOption)iterator.next();
      int next = index + 1;
      // prefixes was filled in the same sorted order, so index matches the current option.
      StringBuffer line = new StringBuffer(prefixes.get(index).toString());
      if (line.length() < maxLength) {
        line.append(spaces(maxLength - line.length()));
      }
      line.append(descPadding);
      // Continuation lines are indented to the column where descriptions begin.
      int nextLineTabStop = maxLength + descPad;
      if (option.helpText != null) {
        line.append(option.helpText);
      }
      appendWrapped(out, width, nextLineTabStop, line.toString());
      // Separators go only between options, not after the last one.
      if (iterator.hasNext()) {
        out.append(this.lineSeparator);
      }
      index = next;
    }
    return out;
  }
  
  private StringBuffer appendWrapped(StringBuffer out, int width, int nextLineTabStop, String text)
  {
    int pos = findBreak(text, width);
    if (pos == -1)
    {
      out.append(rtrim(text));
      return out;
    }
    out.append(rtrim(text.substring(0, pos)));
    out.append(this.lineSeparator);
    // A tab stop at or beyond the width would leave no room for text, so continuations indent by
    // one space instead.
    if (nextLineTabStop >= width) {
      nextLineTabStop = 1;
    }
    String padding = spaces(nextLineTabStop);
    for (;;)
    {
      // Each continuation is the padding followed by the rest of the text with its surrounding
      // whitespace trimmed.
      text = new StringBuffer().append(padding).append(text.substring(pos).trim()).toString();
      pos = findBreak(text, width);
      if (pos == -1)
      {
        // The final piece is appended as is, without rtrim.
        out.append(text);
        return out;
      }
      // A break inside the padding would not shorten the line, so cut at the width
      if ((text.length() > width) && (pos == nextLineTabStop - 1)) {
        pos = width;
      }
      out.append(rtrim(text.substring(0, pos)));
      out.append(this.lineSeparator);
    }
  }
  
  public int firstIndent = 1;
  public int continuationIndent = 3;
  public int lineWidth = 74;
  public String usagePrefix = "usage: ";
  /**
   * Written between wrapped lines and between options.
   */
  public String lineSeparator = System.getProperty("line.separator");
  public String shortSeparator = "-";
  public String longPrefix = "--";
  public String argLabel = "arg";
  /**
   * Sets the order of options in appendOptions.
   */
  protected Comparator comparator = new OptionComparator();
  
  /** Orders options by short name, or by long name where there is no short one. */
  static final class OptionComparator
    implements Comparator
  {
    private OptionComparator() {}
    
    @Override
    public final int compare(Object first, Object second)
    {
      HelpOption option1 = (HelpOption)first;
      HelpOption option2 = (HelpOption)second;
      String key1 = option1.shortName == null ? option1.longName : option1.shortName;
      String key2 = option2.shortName == null ? option2.longName : option2.shortName;
      // Comparison ignores case, and each option must have a short or long name, or
      // compareToIgnoreCase gets null.
      return key1.compareToIgnoreCase(key2);
    }
  }
}
