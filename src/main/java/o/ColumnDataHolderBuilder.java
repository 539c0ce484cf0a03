/*
 * Builds on DataHolder.IconCompatParcelizer with the given columns, passing null for the other two
 * arguments.
 */
package o;

public final class ColumnDataHolderBuilder extends com.google.android.gms.common.data.DataHolder.IconCompatParcelizer {
  public ColumnDataHolderBuilder(String[] columns, String column) {
    super(columns, null, null);
  }
}
