/*
 * Declares a no-argument producer of T that may throw JsonParseException.
 */
package o;

public abstract interface ObjectConstructor<T>
{
  public abstract T construct()
    throws com.google.gson.JsonParseException;
}
