/*
 * Describes a callable's modifier flags, parameters, return type, visibility and type parameters,
 * and invokes it by position through call or by map through callBy.
 */
package reflect.meta;

import java.util.List;
import java.util.Map;

public interface KCallable extends a_2 {
   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();

   List getParameters();

   KType getReturnType();

   KVisibility getVisibility();

   List getTypeParameters();

   Object callBy(Map args);

   Object call(Object... args);
}
