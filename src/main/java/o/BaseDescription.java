/*
 * An empty base class that only subclasses or code in its package can instantiate.
 */
package o;

public class BaseDescription
{
  protected BaseDescription() {}
}
