package reflect.meta;

/**
 * Combines d_2 with a_2's annotations and adds no members.
 */
public interface c_2 extends d_2, a_2 {
}
