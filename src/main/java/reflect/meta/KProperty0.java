package reflect.meta;

import kotlin.jvm.functions.Function0;

/**
 * get() takes no receiver, unlike KProperty1.get(receiver).
 */
public interface KProperty0 extends k, Function0 {
   Object get();
}
