/*
 * Names a field and keeps its annotations in a map keyed by annotation type, which getAnnotation
 * reads back by class. Instances come from of, with an empty map, or from a Builder that collects
 * annotations and copies them into an unmodifiable map at build. Equality and hashing use both the
 * name and the map.
 */
package internal;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    /**
     * The marker byte is not used; the call just delegates to the private constructor.
     */
    FieldDescriptor(String name, Map properties, byte marker) {
        this(name, properties);
    }

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public final <T extends Annotation> T getAnnotation(Class<T> cls) {
        // Yields null when no annotation of that type was added, since both map kinds return null
        // for a missing key.
        return (T) this.properties.get(cls);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static final class Builder {
        private Map<Class<?>, Object> properties = null;
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public final <T extends Annotation> Builder addAnnotation(T annotation) {
            if (this.properties == null) {
                this.properties = new HashMap();
            }
            // Keyed by annotationType(), so a second annotation of the same type replaces the
            // first.
            this.properties.put(annotation.annotationType(), annotation);
            return this;
        }

        public final FieldDescriptor build() {
            // Copying before wrapping keeps later addAnnotation calls on this builder from
            // changing descriptors already built.
            return new FieldDescriptor(this.name, this.properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap(this.properties)), (byte) 0);
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        if (!this.name.equals(fieldDescriptor.name) || !this.properties.equals(fieldDescriptor.properties)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal descriptors hash alike.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    public final String toString() {
        String fieldName = this.name;
        Map<Class<?>, Object> fieldProperties = this.properties;
        StringBuilder sb = new StringBuilder();
        sb.append("FieldDescriptor{name=");
        sb.append(fieldName);
        sb.append(", properties=");
        // Only the annotation values are printed, not their type keys.
        sb.append(fieldProperties.values());
        sb.append("}");
        return sb.toString();
    }
}
