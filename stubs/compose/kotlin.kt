// Stands for the Kotlin standard library under the obfuscator's names: sb.a_2 Function0, sb.c_2 Function1,
// sb.e_2 Function2, sb.f_2 Function3, sb.g_2 Function4 (raw, as the compiled code used them);
// db.d0_2.a the Unit instance; db.l_2 Pair.
@file:Suppress("unused")

package sb

typealias a_2 = Function0<Any?>
typealias c_2 = Function1<Any?, Any?>
typealias e_2 = Function2<Any?, Any?, Any?>
typealias f_2 = Function3<Any?, Any?, Any?, Any?>
typealias g_2 = Function4<Any?, Any?, Any?, Any?, Any?>
