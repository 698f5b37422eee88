/*
 * Bundles one-argument bodies selected by kind. Kind 0 places a row of placeables at precomputed
 * main-axis positions. Kinds 1 and 2 compute a rectangle from the captured layout's f, g and h,
 * give it to the scroller together with container and content sizes, and place one placeable
 * shifted by the scroller's rounded, negated value. Any other kind rejects a read of the state in
 * first and, for a g1.b0_2 read, records the smallest level seen in the dependency map.
 */
package app.ui.compose

/** One-argument lambda whose body is chosen by [kind]. */
class LayoutLambda2 : kotlin.jvm.internal.Lambda<Any?>, sb.c_2 {
  @JvmField
  val first: Any?
  @JvmField
  val second: Any?
  @JvmField
  val third: Any?
  @JvmField
  val index: Int
  @JvmField
  val kind: Int
  constructor(first: Any?, second: Any?, third: Any?, index: Int, kind: Int) : super(1) {
    this.kind = kind
    this.index = index
    this.first = first
    this.second = second
    this.third = third
  }
  /**
   * Kind 0: index is the cross-axis size, and third holds one main-axis position per placeable, in
   * order.
   */
  constructor(first: Array<f2.v0_2>, second: w1_2, index: Int, third: IntArray) : super(1) {
    this.kind = 0
    this.index = index
    this.first = first
    this.second = second
    this.third = third
  }
  override fun invoke(p: Any?): Any {
    val unit = db.d0_2.a
    when (kind) {
    
      0 -> {
        val placementScope = p as f2.u0_2
        val placeables = first as Array<f2.v0_2>
        val policy = second as w1_2
        val positions = third as IntArray
        var position = 0
        for (placeable in placeables) {
          val next = position + 1
          kotlin.jvm.internal.m_2.c(placeable)
          val parentData = placeable.j()
          var crossAxis: c0_2? = null
          val data = if (parentData is t1_2) parentData else null
          if (data != null) {
            crossAxis = data.c
          }
          val crossSize = this.index
          // The cross position comes from the child's own c when its parent data is t1_2,
          // otherwise from policy.b. Both receive the free space crossSize minus the child's f;
          // for example, 50 - 20 gives 30.
          val crossPosition = if (crossAxis != null) crossAxis.e(crossSize - placeable.f, e3.m_2.Ltr) else policy.b.a(0, crossSize - placeable.f)
          f2.u0_2.e(placementScope, placeable, positions[position], crossPosition)
          position = next
        }
        return unit
      }
      1 -> {
        val placementScope = p as f2.u0_2
        val placeable = third as f2.v0_2
        val measureScope: f2.o_2 = first as f2.l0_2
        val layout = second as k0.o0_2
        val cursor = layout.f
        val scroller = layout.e
        val transformed = layout.g
        val layoutResult = layout.h.invoke() as k0.v1_2?
        val cursorRect = k0.t0_2.l(measureScope, cursor, transformed, layoutResult?.a, measureScope.getLayoutDirection() == e3.m_2.Rtl, placeable.e)
        // Kind 1 passes the Rtl flag, uses e as content size along Horizontal, and offsets x. Kind
        // 2 passes false, uses f along Vertical, and offsets y.
        val containerSize = this.index
        val contentSize = placeable.e
        scroller.a(y.a1_2.Horizontal, cursorRect, containerSize, contentSize)
        // The offset is the rounded negation of the scroller's a.g(); for example, 12.6 becomes
        // -13.
        f2.u0_2.g(placementScope, placeable, Math.round(-scroller.a.g()), 0)
        return unit
      }
      2 -> {
        val placementScope = p as f2.u0_2
        val placeable = third as f2.v0_2
        val measureScope = first as f2.l0_2
        val layout = second as k0.a2_2
        val cursor = layout.f
        val scroller = layout.e
        val transformed = layout.g
        val layoutResult = layout.h.invoke() as k0.v1_2?
        val cursorRect = k0.t0_2.l(measureScope, cursor, transformed, layoutResult?.a, false, placeable.e)
        val containerSize = this.index
        val contentSize = placeable.f
        scroller.a(y.a1_2.Vertical, cursorRect, containerSize, contentSize)
        f2.u0_2.g(placementScope, placeable, 0, Math.round(-scroller.a.g()))
        return unit
      }
      else -> {
        // Reading the state held in first from its own calculation throws.
        if (p === first as w0.b0_2) {
          throw IllegalStateException("A derived state calculation cannot read itself")
        }
        if (p is g1.b0_2) {
          val nesting = (second as e1.g_2).a
          val dependencies = third as s.c0_2
          // The level is second's a minus index. The stored value is the smaller of that level and
          // any level already recorded for p. For example, nesting 3 and index 1 give 2, while an
          // existing 1 stays 1.
          val level = nesting - this.index
          val slot = dependencies.d(p)
          dependencies.g(Math.min(level, if (slot >= 0) dependencies.c[slot] else Int.MAX_VALUE), p)
        }
        return unit
      }
    }
  }
}
