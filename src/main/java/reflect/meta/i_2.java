package reflect.meta;

/**
 * Adds no members; it joins g_2 with a one-argument function.
 */
public interface i_2 extends g_2, sb.Function1 {
}
