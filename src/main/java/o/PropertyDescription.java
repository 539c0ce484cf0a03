/*
 * Immutable value holding a property's name, type, kind and qualifier; toString renders them as
 * "[PropertyDescription name,type, kind/qualifier]".
 */
package o;

public final class PropertyDescription {
    public final Class<?> type;
    public final PropertyKind kind;
    public final String qualifier;
    public final String name;

    public PropertyDescription(String name, Class<?> type, PropertyKind kind, String qualifier) {
        this.name = name;
        this.type = type;
        this.kind = kind;
        this.qualifier = qualifier;
    }

    @Override
    public final String toString() {
        return "[PropertyDescription " + this.name + "," + this.type + ", " + this.kind + "/" + this.qualifier + "]";
    }
}
