/*
 * A ValueObject holding a string-keyed map of further values. Equality and hash come from the map
 * alone, so two instances with equal maps are equal.
 */
package o;

public final class MapValue extends ValueObject
{
    public final ValueMap<String, ValueObject> map;
    
    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof MapValue && ((MapValue)o).map.equals(this.map));
    }
    
    public MapValue() {
        this.map = new ValueMap<String, ValueObject>();
    }
}
