package reflect.meta;

import kotlin.jvm.functions.Function1;

/**
 * Reads through one receiver, which is passed to get and getDelegate.
 */
public interface KProperty1 extends k, Function1 {
   i_2 getGetter();

   Object get(Object receiver);

   Object getDelegate(Object receiver);
}
