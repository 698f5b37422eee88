package reflect.meta;

/**
 * Joins KProperty1 with k's lateinit and const flags and adds no members.
 */
public interface f_2 extends KProperty1, k {
}
