/*
 * Extends KCallable with lateinit and const flags, which the property interfaces inherit.
 */
package reflect.meta;

public interface k extends KCallable {
   boolean isLateinit();

   boolean isConst();
}
