/*
 * Declares one mapping from a reflected Field to a String.
 */
package o;

import java.lang.reflect.Field;

public interface FieldNameTranslator {
  String translateName(Field field);
}
