/*
 * Declares a BaseModel subtype with no fields or methods of its own.
 */
package o;

public class EmptyModel extends BaseModel {}
