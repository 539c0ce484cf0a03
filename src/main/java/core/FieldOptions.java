/*
 * Marks fields with two flags readable at runtime, checked and enabled, each of which defaults to
 * true when the annotation omits it.
 */
package core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldOptions {
    boolean checked() default true;

    boolean enabled() default true;
}
