package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the encoding of the annotated value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {
    /**
     * @return The name of the encoding scheme, {@code "binary"} if none is given.
     */
    String encoding() default "binary";
}
