/*
 * Packs many distinct two-argument bodies into one class: kind selects a branch in invoke, and
 * first and second hold that branch's captured objects, cast back to the expected types on each
 * call. Most branches receive a value cast to w0.n_2 and a packed integer, and call R instead of
 * their work when a test on that integer's low bits says so. Other branches handle a g1_2 scope
 * with e3.a_2 constraints, a canvas and layer, plain floats, or a change with an offset.
 * Constructors differ in storage order, so each branch reads first and second in the order its
 * constructor stored them. Every branch returns db.d0_2.a except kinds 1, 2 and 9, which return a
 * measure result or a value built from computed sizes.
 */
package app.ui.compose

import t0.*
import w0.*
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import i2.s2_2
import app.ui.content.b7_2
import app.ui.content.g7_2
import app.ui.content.u2_2
import app.ui.content.v2_2

/** Two-argument lambda whose body is chosen by [kind]. */
class ComposeLambda : kotlin.jvm.internal.Lambda<Any?>, sb.e_2 {
  @JvmField
  val first: Any?
  @JvmField
  val second: Any?
  @JvmField
  val kind: Int
  /**
   * Kind 22 keeps the scope in first and the content in second. The next constructor stores the
   * opposite way.
   */
  constructor(scope: x.a_2, content: j1_2) : super(2) {
    this.kind = 22
    this.first = scope
    this.second = content
  }
  /**
   * The trailing Int only selects this overload. Content goes in first and the scope in second,
   * which is the order branch 21 reads them.
   */
  constructor(scope: x.a_2, content: e1.f_2, ignored: Int) : super(2) {
    this.kind = 21
    this.first = content
    this.second = scope
  }
  /**
   * Uses the same swapped order as above, with kind chosen by the caller: content in first, target
   * in second.
   */
  constructor(target: Any?, content: e1.f_2, kind: Int) : super(2) {
    this.kind = kind
    this.first = content
    this.second = target
  }
  /**
   * The leading Int is ignored, and first and second are stored in the order given.
   */
  constructor(ignored: Int, kind: Int, first: Any?, second: Any?) : super(2) {
    this.kind = kind
    this.first = first
    this.second = second
  }
  constructor(kind: Int, first: Any?, second: Any?) : super(2) {
    this.kind = kind
    this.first = first
    this.second = second
  }
  override fun invoke(input: Any?, argument: Any?): Any? {
    // Loaded once per call. w0.k.a is compared by identity with the value returned by L(); on a
    // match, or when a change check is true, a branch builds a fresh value and stores it with i0.
    // i1.o_2.e is the starting modifier several branches extend.
    val emptyMarker = w0.k.a
    val baseModifier = i1.o_2.e
    val unit = db.d0_2.a
    when (kind) {
    
      0 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        // O receives bit 0 of the integer and whether bits 0–1 differ from 2. For example, 2 gives
        // O(0, false) and 3 gives O(1, true). When O returns false, only R runs.
        if (composer.O(intValue and 1, (intValue and 3) != 2)) {
          (first as e1.f_2).invoke(this.second as w_2, composer, 0)
          return unit
        }
        composer.R()
        return unit
      }
      1 -> {
        val scope = input as f2.g1_2
        val constraints = (argument as e3.a_2).a
        // Wraps the scope and the raw constraints. The kind-0 ComposeLambda built next invokes the
        // content in first with this wrapper.
        val constraintsScope = w_2(scope, constraints)
        val content = ComposeLambda(0, first as e1.f_2, constraintsScope)
        // F is called with db.d0_2.a and the content wrapped in e1.f_2. The policy in second then
        // measures the returned list against the same constraints.
        val list = scope.F(unit, e1.f_2(-1945019079, content, true))
        return (second as f2.j0_2).g(scope, list, constraints)
      }
      2 -> {
        val density = input as e3.c_2
        val constraints = (argument as e3.a_2).a
        // An unbounded maximum width is reported through b0.a_2.a before the width is split into
        // columns.
        if (e3.a_2.h(constraints) == Int.MAX_VALUE) {
          b0.a_2.a("LazyVerticalGrid's width should be bound by parent.")
        }
        val width = e3.a_2.h(constraints)
        val cells = first as f0.a_2
        val arrangement = second as f_2
        val spacing = density.Q(arrangement.a())
        val count = cells.a
        // Splits the width, minus the gaps between columns, evenly among count columns, giving the
        // first remainder columns one extra pixel. For example, width 100, 3 columns and spacing 5
        // give available 90 and sizes [30,30,30]; width 101 gives available 91, cellSize 30,
        // remainder 1 and sizes [31,30,30].
        val available = width - (count - 1) * spacing
        val cellSize = available / count
        val remainder = available % count
        val list = ArrayList<Int>(count)
        for (index in 0 until count) {
          list.add((if (index < remainder) 1 else 0) + cellSize)
        }
        val sizes = eb.o_2.z0(list)
        val positions = IntArray(sizes.size)
        // The arrangement fills positions for the given sizes, always in left-to-right order, and
        // both arrays go into the result.
        arrangement.c(density, width, sizes, e3.m_2.Ltr, positions)
        return b2.v_2(1, sizes, positions)
      }
      3 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        if (composer.O(intValue and 1, (intValue and 3) != 2)) {
          // Reads the Boolean in first's f, passes it to a0, and asks h whether it changed. True
          // invokes the content; false takes the path below.
          val value = (first as f2.y_2).f.getValue() as Boolean
          val booleanValue = value
          val content = second as sb.e_2
          composer.a0(value)
          val changed = composer.h(booleanValue)
          if (booleanValue) {
            content.invoke(composer, 0)
          } else {
            // On the false path, k_2 must be zero, otherwise w0.o_2.c is called with the message.
            if (composer.k_2 != 0) {
              w0.o_2.c("No nodes can be emitted before calling dactivateToEndGroup")
            }
            if (!composer.O) {
              // If nothing changed, only Q runs. If it changed, the writer gets d(false) and
              // b0(x0.i_2.c), the reader's g..h range goes to w0.o_2.a with r, and the reader then
              // gets q().
              if (!changed) {
                composer.Q()
              } else {
                val reader = composer.F
                val groupStart = reader.g
                val groupEnd = reader.h
                val changeListWriter = composer.L
                changeListWriter.d(false)
                changeListWriter.b.l.b0(x0.i_2.c)
                w0.o_2.a(groupStart, groupEnd, composer.r)
                composer.F.q()
              }
            }
          }
          // When x is set and the reader's i equals y, both are reset (y to -1, x to false) before
          // p(false).
          if (composer.x && composer.F.i == composer.y) {
            composer.y = -1
            composer.x = false
          }
          composer.p(false)
          return unit
        }
        composer.R()
        return unit
      }
      4 -> {
        val composer = input as w0.n_2
        // This branch and kinds 6, 7, 15, 16, 17 and 18 use a different skip test: R runs only
        // when bits 0–1 equal 2 and B() is true; otherwise the body runs.
        if ((((argument as Number).toInt()) and 3) == 2 && composer.B()) {
          composer.R()
          return unit
        }
        (first as f5.o_2).o.invoke(second as e5.k, composer, 0)
        return unit
      }
      5 -> {
        val composer = input as w0.n_2
        (argument as Number).toInt()
        d8.g_2.c(first as List<*>, second as Collection<*>, composer, w0.b_2.G(1))
        return unit
      }
      6 -> {
        val composer = input as w0.n_2
        if ((((argument as Number).toInt()) and 3) == 2 && composer.B()) {
          composer.R()
          return unit
        }
        // The captured values are passed in swapped order: second before first.
        io.sentry.config.a_2.t(second as f1.c_2, first as e1.f_2, composer, 0)
        return unit
      }
      7 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        val entry = first as e5.k
        if ((intValue and 3) == 2 && composer.B()) {
          composer.R()
          return unit
        }
        // The entry's f is cast to f5.h_2, and its n is invoked with second, the entry and the
        // first argument.
        val destination = entry.f
        (destination as f5.h_2).n.invoke(second as u.h_2, entry, composer, 0)
        return unit
      }
      8 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        val factory = first as g0.d0_2
        val cached = second as g0.c0_2
        if (composer.O(intValue and 1, (intValue and 3) != 2)) {
          val provider = factory.b.invoke() as g0.e0_2
          // The cached index is checked against the provider. If it is at or past a(), or the key
          // at that index no longer equals cached.a, e(key) looks it up again. For example, index
          // 5 with a() of 3 forces the lookup. A result of -1 leaves cached.c unchanged.
          var index = cached.c
          val key = cached.a
          if (index >= provider.a() || provider.b(index) != key) {
            index = provider.e(key)
            if (index != -1) {
              cached.c = index
            }
          }
          // Each case passes its own constant to X and ends with p(false). Only the found case
          // calls g0.b0_2.d.
          if (index != -1) {
            composer.X(-660404355)
            g0.b0_2.d(provider, factory.a, index, cached.a, composer, 0)
            composer.p(false)
          } else {
            composer.X(-660169871)
            composer.p(false)
          }
          // b2.o0_2(8, cached) is rebuilt only when i reports cached as changed or L returns the
          // marker. It is then handed to w0.b_2.d with the key.
          val changed = composer.i(cached)
          var effect = composer.L()
          if (changed || effect === emptyMarker) {
            effect = b2.o0_2(8, cached)
            composer.i0(effect)
          }
          w0.b_2.d(key, effect as sb.c_2, composer)
          return unit
        }
        composer.R()
        return unit
      }
      9 -> {
        val scope = input as f2.g1_2
        val constraints = (argument as e3.a_2).a
        // Wraps first and the scope in g0.g0_2, then calls the function in second with it and the
        // constraints re-boxed as e3.a_2. The result may be null.
        val measureScope = g0.g0_2(first as g0.d0_2, scope)
        return (second as sb.e_2).invoke(measureScope, e3.a_2(constraints)) as f2.k0_2?
      }
      10 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        if (composer.O(intValue and 1, (intValue and 3) != 2)) {
          (first as e1.f_2).invoke(second as g0.e1_2, composer, 0)
          return unit
        }
        composer.R()
        return unit
      }
      11 -> {
        val canvas = input as p1.q_2
        val parentLayer = argument as s1.c_2
        val coordinator = first as h2.h1_2
        val layoutNode = coordinator.p
        if (layoutNode.I()) {
          coordinator.F = canvas
          coordinator.E = parentLayer
          val snapshotObserver = (h2.k0_2.a(layoutNode) as i2.v_2).getSnapshotObserver()
          val layerScope = h2.h1_2.L
          snapshotObserver.a(coordinator, h2.e_2.h, second as h2.d1_2)
          coordinator.I = false
          return unit
        }
        coordinator.I = true
        return unit
      }
      12 -> {
        val composer = input as w0.n_2
        (argument as Number).toInt()
        AndroidCompositionLocals_androidKt.a(first as i2.v_2, second as sb.e_2, composer, w0.b_2.G(1))
        return unit
      }
      13 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        val popup = first as i3.t_2
        if (composer.O(intValue and 1, (intValue and 3) != 2)) {
          // The positioning callback i3.i_2(popup, 1) is cached: it is rebuilt only if popup
          // changed or the slot holds the marker.
          val semanticsModifier = p2.m_2.b(baseModifier, false, i3.c_2.i)
          val changed = composer.i(popup)
          var onPositioned = composer.L()
          if (changed || onPositioned === emptyMarker) {
            onPositioned = i3.i_2(popup, 1)
            composer.i0(onPositioned)
          }
          // The final argument is 1.0f when getCanCalculatePosition() is true, otherwise 0.0f.
          val layoutModifier = com.google.android.gms.internal.play_billing.j2.f(androidx.compose.ui.layout.a_2.e(semanticsModifier, onPositioned as sb.c_2), if (popup.getCanCalculatePosition()) 1.0f else 0.0f)
          val content = (second as w0.v0_2).getValue() as sb.e_2
          val measurePolicy = i3.f_2.c
          val compositeKey = composer.P
          val localMap = composer.m()
          val materialized = i1.a_2.c(layoutModifier, composer)
          val factory = h2.j_2.b
          // After b0, O selects l(factory) or l0(). The policy, local map, key and modifier are
          // then set through w0.b_2, the key only when O is true or L() differs from it. The
          // content runs before p(true).
          composer.b0()
          if (composer.O) {
            composer.l(factory)
          } else {
            composer.l0()
          }
          w0.b_2.D(measurePolicy, h2.j_2.f, composer)
          w0.b_2.D(localMap, h2.j_2.e, composer)
          val setKey = h2.j_2.g
          if (composer.O || !(composer.L() == compositeKey)) {
            w0.b_2.u(compositeKey, composer, compositeKey, setKey)
          }
          w0.b_2.D(materialized, h2.j_2.d, composer)
          content.invoke(composer, 0)
          composer.p(true)
          return unit
        }
        composer.R()
        return unit
      }
      14 -> {
        val intValue = (input as Number).toInt()
        val node = argument as p2.o_2
        val manager = second as k1.c_2
        // Here the first argument is the integer and the second the node. When b.b(node.g) on
        // first returns false, manager.i runs and then k(unit) on its l; otherwise nothing
        // happens.
        if (!(first as s2_2).b.b(node.g)) {
          manager.i(intValue, node)
          manager.l.k(unit)
        }
        return unit
      }
      15 -> {
        val composer = input as w0.n_2
        if ((((argument as Number).toInt()) and 3) == 2 && composer.B()) {
          composer.R()
          return unit
        }
        // Follows the same emit sequence as kind 13, with the policy from u1_2.a and the content
        // invoked with y1_2.a and 6.
        val modifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.a(baseModifier, t0.d0_2.c, t0.d0_2.d), first as n1_2)
        val arrangement = j_2.e
        val alignment = i1.c_2.o
        val content = second as sb.f_2
        val measurePolicy = u1_2.a(arrangement, alignment, composer, 54)
        val compositeKey = composer.P
        val localMap = composer.m()
        val materialized = i1.a_2.c(modifier, composer)
        val factory = h2.j_2.b
        composer.b0()
        if (composer.O) {
          composer.l(factory)
        } else {
          composer.l0()
        }
        w0.b_2.D(measurePolicy, h2.j_2.f, composer)
        w0.b_2.D(localMap, h2.j_2.e, composer)
        val setKey = h2.j_2.g
        if (composer.O || !(composer.L() == compositeKey)) {
          w0.b_2.u(compositeKey, composer, compositeKey, setKey)
        }
        w0.b_2.D(materialized, h2.j_2.d, composer)
        content.invoke(y1_2.a, composer, 6)
        composer.p(true)
        return unit
      }
      16 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        val description = second as String
        if ((intValue and 3) == 2 && composer.B()) {
          composer.R()
          return unit
        }
        val text = first as String
        // The two checks are joined with or rather than ||, so g runs for both strings. The
        // semantics value p1.p0(1, text, description) is rebuilt when either string changed.
        val changed = composer.g(text) or composer.g(description)
        val textValue = first as String
        var semantics = composer.L()
        if (changed || semantics === emptyMarker) {
          semantics = p1.p0(1, textValue, description)
          composer.i0(semantics)
        }
        b7_2.b(text, p2.m_2.b(baseModifier, false, semantics as sb.c_2), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068)
        return unit
      }
      17 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        val source = first as v2_2
        if ((intValue and 3) == 2 && composer.B()) {
          composer.R()
          return unit
        }
        // Passes source's b() and a(), second, and a modifier built from baseModifier and u2_2.f.
        t0.r1_2.a.a(source.b(), source.a(), second as t0.u1_2, androidx.compose.foundation.layout.a_2.k(baseModifier, u2_2.f), composer, 27648)
        return unit
      }
      18 -> {
        val composer = input as w0.n_2
        if ((((argument as Number).toInt()) and 3) == 2 && composer.B()) {
          composer.R()
          return unit
        }
        b7_2.a((second as g7_2).j, first as e1.f_2, composer, 0)
        return unit
      }
      19 -> {
        val horizontal = (input as Number).toFloat()
        val vertical = (argument as Number).toFloat()
        val state = (first as u0.l_2).a
        // Takes two floats: the horizontal value goes to state.j and the vertical value to
        // state.k. The FloatRef in second also keeps the horizontal value.
        state.j.h(horizontal)
        state.k.h(vertical)
        (second as kotlin.jvm.internal.Ref.FloatRef).element = horizontal
        return unit
      }
      20 -> {
        val composer = input as w0.n_2
        (argument as Number).toInt()
        (first as x.e_2).a(second as x.a_2, composer, w0.b_2.G(1))
        return unit
      }
      21 -> {
        val composer = input as w0.n_2
        (argument as Number).toInt()
        // Reads content from first and scope from second, matching how the three-argument
        // constructor stored them.
        x.k.a(second as x.a_2, first as e1.f_2, composer, w0.b_2.G(385))
        return unit
      }
      22 -> {
        val composer = input as w0.n_2
        val intValue = (argument as Number).toInt()
        if (composer.O(intValue and 1, (intValue and 3) != 2)) {
          val scope = first as x.a_2
          // The scope in first is combined with second in b3.a_2(6, …), wrapped through e1.m_2.d,
          // and passed with the same scope.
          x.k.a(scope, e1.m_2.d(1156688164, b3.a_2(6, second as j1_2, scope), composer), composer, 384)
          return unit
        }
        composer.R()
        return unit
      }
      23 -> {
        val change = input as b2.t_2
        val offset = (argument as o1.b_2).a_3
        // The change goes to k7.e_2.j first. The offset is sent as y.n_2 only when second's y_3 is
        // non-null.
        k7.e_2.j(first as c2.d_2, change)
        val channel = (second as y.g0_2).y_3
        if (channel != null) {
          channel.k(y.n_2(offset))
          return unit
        }
        return unit
      }
      else -> {
        val target = (input as Number).toFloat()
        (argument as Number).toFloat()
        val accumulated = first as kotlin.jvm.internal.Ref.FloatRef
        val previous = accumulated.element
        // Keeps a running float: only the delta from the stored value passes through second's a,
        // and the result is added back. For example, with previous 10 and target 15, a(5)
        // returning 4 stores 14.
        accumulated.element = (second as y.h1_2).a(target - previous) + previous
        return unit
      }
    }
  }
}
