/*
 * Decides, per class, whether values should be dropped during serialization, and as an adapter
 * factory supplies a replacement adapter for those classes. isSkippable applies a version window
 * taken from @SinceVersion and @UntilVersion, then the nested-class setting, then a
 * local-or-anonymous-class check. create turns a skippable type into an adapter that writes null
 * and skips input, and returns null for every other type. Settings live in public fields, so copy
 * gives a shallow clone that can be changed without touching DEFAULT.
 */
package app;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ClassFilter implements AdapterFactory, Cloneable
{
    /**
     * Shared instance holding the constructor defaults; because its fields are public and mutable,
     * a change made through it is seen by every holder of DEFAULT.
     */
    public static final ClassFilter DEFAULT;
    public boolean allowNested;
    public List<ExclusionRule> excludedClasses;
    public List<ExclusionRule> excludedMembers;
    public int limit;
    public boolean strict;
    /**
     * -1.0 turns the version checks in isSkippable off; any other value is compared against the
     * annotation values.
     */
    public double version;
    
    static {
        DEFAULT = new ClassFilter();
    }
    
    public ClassFilter() {
        this.version = -1.0;
        this.limit = 136;
        this.allowNested = true;
        // These are shared immutable empty lists, so new rules must be set by assigning a new
        // list; adding to these throws UnsupportedOperationException.
        this.excludedClasses = Collections.emptyList();
        this.excludedMembers = Collections.emptyList();
    }
    
    // Walks the selected rule list; no rule excludes anything.
    public final boolean hasExcluded(final boolean building) {
        for (final ExclusionRule rule : building ? this.excludedClasses : this.excludedMembers) {
        }
        return false;
    }
    
    public final boolean isSkippable(final Class<?> clazz) {
        boolean b2;
        // Both flags start true, meaning "inside the version window", and each annotation below
        // can only clear them.
        final boolean b = b2 = true;
        // Worked example with version 2.0: @SinceVersion(3.0) fails because 3.0 > 2.0, and
        // @UntilVersion(2.0) fails because 2.0 <= 2.0, so either one makes the class skippable;
        // @UntilVersion(2.5) keeps it.
        if (this.version != -1.0) {
            final SinceVersion sinceVersion = (SinceVersion)clazz.getAnnotation((Class)SinceVersion.class);
            final UntilVersion untilVersion = (UntilVersion)clazz.getAnnotation((Class)UntilVersion.class);
            b2 = b;
            if (sinceVersion != null) {
                b2 = b;
                if (sinceVersion.value() > this.version) {
                    b2 = false;
                }
            }
            boolean b3 = b2;
            if (untilVersion != null) {
                b3 = b2;
                if (untilVersion.value() <= this.version) {
                    b3 = false;
                }
            }
            // A false b3 means at least one annotation rejected this version, so the class is
            // skipped before the nested and local checks run.
            if ((b2 = b3) == false) {
                return true;
            }
        }
        // Non-static member classes are skipped only when allowNested is false; static nested
        // classes always pass this check.
        if (!this.allowNested && isNestedNonStatic(clazz)) {
            return true;
        }
        return isLocalOrAnonymous(clazz);
    }
    
    public static boolean isLocalOrAnonymous(final Class<?> clazz) {
        // Enum types are exempt, so an enum constant with a body, which is an anonymous subclass
        // of its enum, still counts as its enum and is not skipped.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }
    
    public static boolean isNestedNonStatic(final Class<?> clazz) {
        // 0x8 is the static modifier bit, so this is true for an inner class such as Outer.Inner
        // declared without static, and false for top-level classes.
        return clazz.isMemberClass() && (clazz.getModifiers() & 0x8) == 0x0;
    }
    
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        // Routes Object.clone through copy, so both produce the same shallow copy.
        return this.copy();
    }
    
    public ClassFilter copy() {
        try {
            // The copy is shallow: it shares the original's rule lists, so replacing a list on the
            // copy is isolated but changing a shared list's contents affects both.
            return (ClassFilter)super.clone();
        }
        catch (CloneNotSupportedException cause) {
            // This cannot occur because the class implements Cloneable, so it is turned into an
            // error instead of a checked exception.
            throw new AssertionError((Object)cause);
        }
    }
    
    @Override
    public final <T> ValueAdapter<T> create(final AdapterContext context, final TypeDescriptor<T> descriptor) {
        // skipWrite and skipRead below are both derived from this one result, so they always hold
        // the same value.
        final boolean skippable = this.isSkippable(descriptor.rawType);
        final boolean skipWrite;
        if (!skippable) {
            this.hasExcluded(true);
            skipWrite = false;
        }
        else {
            skipWrite = true;
        }
        final boolean skipRead;
        if (!skippable) {
            this.hasExcluded(false);
            skipRead = false;
        }
        else {
            skipRead = true;
        }
        if (!skipWrite && !skipRead) {
            // A type that is not skippable gets no adapter from this factory.
            return null;
        }
        return new ValueAdapter<T>() {
            // The adapter next in line after this factory, looked up on the first non-skipped use
            // and reused after that.
            private ValueAdapter<T> delegate;
            
            @Override
            public void writeValue(final ValueWriter writer, final T t) throws IOException {
                if (skipWrite) {
                    // A skipped value is still written, as a null.
                    writer.nullValue();
                    return;
                }
                ValueAdapter<T> delegate;
                if ((delegate = this.delegate) == null) {
                    delegate = context.nextAdapter(ClassFilter.this, descriptor);
                    this.delegate = delegate;
                }
                delegate.writeValue(writer, t);
            }
            
            @Override
            public T readValue(final ValueReader reader) throws IOException {
                if (!skipRead) {
                    ValueAdapter<T> delegate;
                    if ((delegate = this.delegate) == null) {
                        delegate = context.nextAdapter(ClassFilter.this, descriptor);
                        this.delegate = delegate;
                    }
                    return delegate.readValue(reader);
                }
                // The whole incoming value is consumed, so the reader is left at the next value,
                // and null is returned in its place.
                reader.skipValue();
                return null;
            }
        };
    }
}
