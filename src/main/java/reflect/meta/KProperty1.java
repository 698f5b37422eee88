package reflect.meta;

/**
 * A property read from a receiver, also exposing its getter and delegate.
 */
public interface KProperty1 extends k, sb.Function1 {
   i_2 getGetter();

   Object get(Object receiver);

   Object getDelegate(Object receiver);
}
