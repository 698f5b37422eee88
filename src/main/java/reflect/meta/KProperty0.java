package reflect.meta;

/**
 * A property whose value is read through get() with no receiver.
 */
public interface KProperty0 extends k, sb.Function0 {
   Object get();
}
