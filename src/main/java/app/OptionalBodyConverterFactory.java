/*
 * Converts response bodies for declared types of the form Optional<X> and returns null for every
 * other type. For an Optional type, it asks the ConverterLookup for a converter for X and wraps
 * that converter. At conversion time the delegate's result goes through Optional.ofNullable, so a
 * null body value becomes Optional.empty().
 */
package app;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalBodyConverterFactory extends BodyConverter.Factory {
    /**
     * Shared instance; the constructor is package-private.
     */
    public static final BodyConverter.Factory INSTANCE = new OptionalBodyConverterFactory();

    OptionalBodyConverterFactory() {
    }

    @Override
    public final BodyConverter<ResponseBody, ?> createConverter(Type type, Annotation[] annotations, ConverterLookup converterLookup) {
        if (TypeUtils.getRawType(type) != Optional.class) {
            return null;
        }
        // The cast assumes a parameterized type, so a raw Optional arrives here as a Class and
        // throws ClassCastException.
        return new OptionalConverter(converterLookup.findConverter(TypeUtils.getTypeArgument(0, (ParameterizedType) type), annotations));
    }

    @IgnoreJRERequirement
    static final class OptionalConverter<T> implements BodyConverter {
        final BodyConverter<ResponseBody, T> delegate;

        OptionalConverter(BodyConverter<ResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public final Object convert(Object obj) throws IOException {
            // The body is passed unchanged to the delegate, which produces the value that gets
            // wrapped.
            return Optional.ofNullable(this.delegate.convert((ResponseBody) obj));
        }
    }
}
