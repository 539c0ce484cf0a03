/*
 * Converts TabViewType values to int codes and back, leaving the actual number output to tagWriter
 * and the input to tagReader. write maps each listed constant to its code and anything else to -1.
 * read maps the tag it reads back through a switch, giving null for tags it does not list.
 */
package common;

import fi.op.android.lompsa.data.enums.TabViewType;

import java.io.IOException;

public final class TransactionInfoAdapter extends TypeAdapter implements MessageWriter {
  private ErrorString errorString;
  
  private TagReader tagReader;
  
  private TagWriter tagWriter;
  
  public TransactionInfoAdapter(ErrorString errorString, TagReader tagReader, TagWriter tagWriter) {
    this.errorString = errorString;
    this.tagReader = tagReader;
    this.tagWriter = tagWriter;
  }
  
  // Writes the numeric code of the tab view type, or a null value.
  @Override
  public final void write(Output output, Object value) throws IOException {
    if (value == null) {
      output.writeNull();
      return;
    } 
    // Identity comparisons are enough because enum constants are singletons.
    TagWriter writer = this.tagWriter;
    int code;
    if (value == TabViewType.STORES) {
      code = 207;
    } else if (value == TabViewType.CUSTOM) {
      code = 3;
    } else if (value == TabViewType.BRAND_OFFERS) {
      code = 28;
    } else if (value == TabViewType.VOUCHERS) {
      code = 52;
    } else if (value == TabViewType.LOYALTY_PROGRAM_BRAND_TRANSACTIONS) {
      code = 148;
    } else if (value == TabViewType.RULES) {
      code = 74;
    } else if (value == TabViewType.LOYALTY_PROGRAM_STORES) {
      code = 47;
    } else if (value == TabViewType.OFFERS) {
      code = 96;
    } else if (value == TabViewType.TRANSACTIONS) {
      code = 20;
    } else if (value == TabViewType.MOBILE_CARD) {
      code = 39;
    } else {
      // Any value that is not one of these ten constants, including objects of other types, is
      // written as -1 rather than rejected.
      code = -1;
    } 
    writer.write(output, code);
  }
  
  // Resolves the tab view type from the code read; unknown codes give null.
  @Override
  public final Object read(Input input) throws IOException {
    // The default branch comes first but still only catches tags with no case of their own; for
    // example, a tag of 5 returns null.
    switch (this.tagReader.readTag(input)) {
      default:
        return null;
      case 228:
        return TabViewType.MOBILE_CARD;
      case 178:
        return TabViewType.TRANSACTIONS;
      case 160:
        return TabViewType.LOYALTY_PROGRAM_BRAND_TRANSACTIONS;
      case 147:
        return TabViewType.VOUCHERS;
      case 142:
        return TabViewType.OFFERS;
      case 131:
        return TabViewType.BRAND_OFFERS;
      case 82:
        return TabViewType.CUSTOM;
      case 59:
        return TabViewType.STORES;
      case 33:
        return TabViewType.RULES;
      // Tag 23 breaks out of the switch and falls through to the return below, giving
      // LOYALTY_PROGRAM_STORES.
      case 23:
        break;
    } 
    return TabViewType.LOYALTY_PROGRAM_STORES;
  }
}
