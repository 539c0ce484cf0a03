/*
 * Holds one reflected Field, rejecting null with NullPointerException.
 */
package o;

import java.lang.reflect.Field;

public final class FieldReference
{
  public final Field field;
  
  public FieldReference(Field field)
  {
    if (field == null) {
      throw new NullPointerException();
    }
    this.field = field;
  }
}
