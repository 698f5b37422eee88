/*
 * Stores up to three captured objects and two integers, and on a two-argument invoke casts them
 * back and forwards them to one of four functions, selected by kind. The first constructor fixes
 * kind to 1 and the second fixes it to 2. The third takes kind from its caller, so kind 0 and the
 * fallback branch are reached only through it. Every branch casts the first argument to w0.n_2,
 * converts the second to an integer it does not keep, and returns db.d0_2.a.
 */
package app.ui.compose

import w0.*

/** Two-argument lambda that re-invokes a composable, chosen by [kind]. */
class ComposableCallLambda : kotlin.jvm.internal.Lambda<Any?>, sb.e_2 {
  @JvmField
  val first: Any?
  @JvmField
  val second: Any?
  @JvmField
  val third: Any?
  @JvmField
  val kind: Int
  @JvmField
  val flags: Int
  @JvmField
  val changed: Int
  // For kind 1, index is stored in flags and changed in changed. Branch 1 later ORs 1 into
  // changed, not into flags.
  constructor(provider: g0.e0_2, holder: Any?, index: Int, key: Any?, changed: Int) : super(2) {
    this.kind = 1
    this.flags = index
    this.changed = changed
    this.first = provider
    this.second = holder
    this.third = key
  }
  constructor(item: Any?, index: Int, state: g0.n0_2, content: e1.f_2, changed: Int) : super(2) {
    this.kind = 2
    this.flags = index
    this.changed = changed
    this.first = item
    this.second = state
    this.third = content
  }
  // Here the caller chooses kind, so any value other than 0, 1 or 2 reaches the else branch at
  // invoke time.
  constructor(first: Any?, second: Any?, content: e1.f_2, flags: Int, changed: Int, kind: Int) : super(2) {
    this.kind = kind
    this.flags = flags
    this.changed = changed
    this.first = first
    this.second = second
    this.third = content
  }
  override fun invoke(p1: Any?, p2: Any?): Any {
    when (kind) {
    
      0 -> {
        val composer = p1 as w0.n_2
        (p2 as Number).toInt()
        // Kind 0 and the else branch OR 1 into flags and pass changed unaltered as the last
        // argument, the reverse of kinds 1 and 2. For example, flags 4 becomes 5 before w0.b_2.G.
        c_2.a(first as i1.r_2, second as i1.e_2, third as e1.f_2, composer, w0.b_2.G(this.flags or 1), this.changed)
        return db.d0_2.a
      }
      1 -> {
        val composer = p1 as w0.n_2
        (p2 as Number).toInt()
        val provider = first as g0.e0_2
        val changedBits = w0.b_2.G(this.changed or 1)
        g0.b0_2.d(provider, second, this.flags, third, composer, changedBits)
        return db.d0_2.a
      }
      2 -> {
        val composer = p1 as w0.n_2
        (p2 as Number).toInt()
        val state = second as g0.n0_2
        val content = third as e1.f_2
        val changedBits = w0.b_2.G(this.changed or 1)
        g0.b0_2.b(first, this.flags, state, content, composer, changedBits)
        return db.d0_2.a
      }
      else -> {
        val composer = p1 as w0.n_2
        (p2 as Number).toInt()
        k7.e_2.c(first as sb.a_2, second as i3.q_2, third as e1.f_2, composer, w0.b_2.G(this.flags or 1), this.changed)
        return db.d0_2.a
      }
    }
  }
}
