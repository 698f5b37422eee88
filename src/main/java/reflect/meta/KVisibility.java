package reflect.meta;

/**
 * The four visibility levels that KCallable reports through getVisibility.
 */
public enum KVisibility {
   PUBLIC,
   PROTECTED,
   INTERNAL,
   PRIVATE;
}
