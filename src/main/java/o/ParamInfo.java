/*
 * A documented parameter annotation kept at runtime, with a required name and an enabled flag that
 * is false unless set.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ParamInfo
{
  public abstract boolean enabled() default false;
  
  public abstract String name();
}
