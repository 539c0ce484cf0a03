/*
 * Declares one boolean check made on a FieldReference.
 */
package o;

public abstract interface FieldExclusionPolicy
{
  public abstract boolean shouldSkipField(FieldReference field);
}
