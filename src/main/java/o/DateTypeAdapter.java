/*
 * Converts dates to and from JSON strings for exactly Date, java.sql.Date or Timestamp. Writing
 * formats with the first entry of the format list. Reading tries each list entry in insertion
 * order, then a fallback parser, and converts the result to the configured type. Every access to
 * the shared format list is synchronized on it, because DateFormat instances hold mutable state
 * between calls.
 */
package o;

import com.google.gson.JsonSyntaxException;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class DateTypeAdapter extends JsonTypeAdapter
{
  private final List<DateFormat> formats = new ArrayList();
  private final Class<? extends Date> dateType;
  
  /**
   * Compares classes by identity, so subclasses are rejected as well; this guarantees the branches
   * in read cover every stored type.
   */
  private static Class<? extends Date> checkDateType(Class<? extends Date> type)
  {
    if ((type == Date.class) || (type == java.sql.Date.class) || (type == Timestamp.class)) {
      return type;
    }
    throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class + " but was " + type);
  }
  
  public DateTypeAdapter(Class<? extends Date> type, int dateStyle, int timeStyle)
  {
    dateType = checkDateType(type);
    // The US-locale format goes in first, so it is always the output format and the first one
    // tried on input.
    formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
    // The default-locale variant is added only when it differs, which avoids a duplicate entry.
    if (!Locale.getDefault().equals(Locale.US)) {
      formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }
    if (Platform.isJava9Plus()) {
      formats.add(DateFormatFactory.getDateTimeInstance(dateStyle, timeStyle));
    }
  }
  
  DateTypeAdapter(Class<? extends Date> type, String pattern)
  {
    dateType = checkDateType(type);
    formats.add(new SimpleDateFormat(pattern, Locale.US));
    if (!Locale.getDefault().equals(Locale.US)) {
      formats.add(new SimpleDateFormat(pattern));
    }
  }
  
  private Date deserializeToDate(String text)
  {
    synchronized (formats)
    {
      Iterator iterator = formats.iterator();
      while (iterator.hasNext())
      {
        DateFormat format = (DateFormat)iterator.next();
        try
        {
          // DateFormat.parse(String) throws ParseException when no date can be read from the start
          // of the text; the first format that succeeds wins, so list order sets precedence.
          Date date = format.parse(text);
          return date;
        }
        catch (ParseException ignored) {}
      }
      // None of the formats matched, so try the fallback parser
      try
      {
        Date date = DateParser.parse(text, new ParsePosition(0));
        return date;
      }
      catch (ParseException e)
      {
        // The unparsed text becomes the message and the fallback parser's error the cause.
        throw new JsonSyntaxException(text, e);
      }
    }
  }
  
  @Override
  public String toString()
  {
    // Index 0 always exists because both constructors add a format before anything else.
    DateFormat format = (DateFormat)formats.get(0);
    if ((format instanceof SimpleDateFormat)) {
      return "DefaultDateTypeAdapter(" + ((SimpleDateFormat)format).toPattern() + ')';
    }
    return "DefaultDateTypeAdapter(" + format.getClass().getSimpleName() + ')';
  }
  
  @Override
  public final void write(JsonWriter out, Object value)
    throws IOException
  {
    Date date = (Date)value;
    if (date == null)
    {
      out.nullValue();
      return;
    }
    synchronized (formats)
    {
      out.value(((DateFormat)formats.get(0)).format(date));
    }
  }
  
  @Override
  public final Object read(JsonReader in)
    throws IOException
  {
    if (in.peek() == JsonToken.NULL)
    {
      in.nextNull();
      return null;
    }
    // nextString is reached only after a null token has been ruled out.
    Date date = deserializeToDate(in.nextString());
    if (dateType == Date.class) {
      return date;
    }
    if (dateType == Timestamp.class) {
      // The conversion keeps the same millisecond value taken from getTime.
      return new Timestamp(date.getTime());
    }
    if (dateType == java.sql.Date.class) {
      return new java.sql.Date(date.getTime());
    }
    throw new AssertionError();
  }
}
