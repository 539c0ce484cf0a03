/*
 * Reads one dimension resource once, when this class first loads.
 */
package common;

import fi.op.android.lompsa.app.Pivo;

public final class Dimensions {
  public static final float DIMENSION = Pivo.getInstance().getResources().getDimension(2131165627);
}
