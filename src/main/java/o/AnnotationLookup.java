package o;

import java.lang.annotation.Annotation;

/**
 * Finds an annotation on an object's class, or on the nearest superclass that carries it.
 */
public final class AnnotationLookup {

    private AnnotationLookup() {
    }

    public static Annotation find(Object target, Class<? extends Annotation> annotationClass) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Annotation annotation = type.getAnnotation(annotationClass);

            if (annotation != null) {
                return annotation;
            }
        }

        return null;
    }
}
