/*
 * Runtime-visible annotation with a required string value and an encoded flag.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedValue {
    boolean encoded() default false;

    String value();
}
