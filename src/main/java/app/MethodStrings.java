/*
 * Runtime-retained annotation for methods that carries a string array, readable through
 * reflection.
 */
package app;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ElementType.METHOD})
public @interface MethodStrings {

    // values has no default, so every use must supply it.
    String[] values();
}
