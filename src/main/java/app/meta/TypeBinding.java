package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Binds the annotated element to the given class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeBinding {
    /**
     * Class object the annotated element is bound to; there is no default, so every use must name
     * one.
     */
    Class value();
    boolean nullSafe() default true;
}
