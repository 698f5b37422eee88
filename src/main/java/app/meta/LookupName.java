package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Supplies a lookup name, with alternates, for the annotated element. */
@Retention(RetentionPolicy.RUNTIME)
public @interface LookupName {
    /**
     * Primary lookup name; alternates default to an empty array, so only this name applies unless
     * more are given.
     */
    String value();
    String[] alternate() default {};
}
