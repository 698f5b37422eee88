package reflect.meta;

/**
 * A type that carries only the annotation list from a_2.
 */
public interface KType extends a_2 {
}
