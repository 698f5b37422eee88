package reflect.meta;

import kotlin.jvm.functions.Function1;

/**
 * Combines g_2 with Kotlin's one-argument Function1 and declares nothing more.
 */
public interface i_2 extends g_2, Function1 {
}
