/*
 * Packs many unrelated two-argument callbacks into one class: the constructor stores an integer
 * selector and one captured object, and each call switches on the selector. The chosen branch
 * casts both arguments and the captured object to the types it expects, then returns its own kind
 * of result, such as Unit, a packed offset, a saved value, a count or a Boolean. Branches share no
 * state with one another, so a caller must pair each selector with a captured object of the
 * matching type. The branches cover alignment offsets, saveable state, composition bodies,
 * snapshot-change notifications, flow-context checks, modifier folding, rectangle tests, sheet
 * anchors and scrolling.
 */
package app.ui.compose

import accessibility.NodeInfo
import account.AccountDetails
import account.AccountHelper
import anchors.AnchorsConfig
import anchors.MapAnchors
import android.graphics.RectF
import animation.AnimatedHost
import channels.ChangeChannel
import compare.RectComparison
import kotlinx.coroutines.Job
import coroutines.JobKey
import coroutines.Launcher
import coroutines.PendingResume
import coroutines.PendingResumeImpl
import app.lambda.SwitchLambda
import flow.SafeCollector
import foundation.ScopeState
import foundation.ValueBox
import androidx.compose.ui.geometry.Offset
import graphics.RectConversions
import input.TextInput
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.OutlinedUpdates
import kotlin.jvm.internal.Ref
import material.AnchorsBuilder
import material.NavigatorGraphBuilder
import material.SheetState
import material.SlotPhase
import androidx.compose.ui.node.ComposeUiNode
import platform.ComposeUi
import app.task.PointerInput
import resources.StringResources
import runtime.ChangedFlags
import androidx.compose.runtime.Composer
import runtime.CompositionScheduler
import androidx.compose.runtime.MutableState
import runtime.RuntimeErrors
import runtime.SavedMutableState
import runtime.SchedulerState
import androidx.compose.runtime.SnapshotMutationPolicy
import saveable.SaveScope
import saveable.SaverRule
import scopes.ScopeCoroutine
import scroll.ScrollByBlock
import scroll.ScrollableNode
import semantics.NodeInfoPopulator
import snapshots.Snapshot
import snapshots.StateObject
import snapshots.StateObserver
import snapshots.StateRecord
import text.DragHandler
import text.TextComponents
import text.TextItem
import text.TextLayoutContent
import transition.ExitTracker
import transition.TransitionPhase
import androidx.compose.ui.Alignment
import ui.ComposedModifiers
import ui.HorizontalAlignment
import androidx.compose.ui.Modifier
import ui.ModifierCompanion
import ui.ModifierElement
import ui.ModifierMaterializer
import ui.VerticalAlignment
import unit.PackedResult
import unit.PackedValue
import unit.PageSpec
import unit.SizeConstraints
import wrappers.ObjectSetWrapper

/**
 * Two-argument lambda shared by many call sites.
 * [kind] selects the body that runs and [captured] holds its single captured value.
 */
class DispatchLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val captured: Any?

    constructor(ignored: Int, kind: Int, captured: Any?) : super(2) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Stores kind and captured exactly as given; the leading Int taken by the three-argument
     * constructor is never read there either.
     */
    constructor(kind: Int, captured: Any?) : super(2) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Wraps an existing two-argument function under kind 4, the list-saving branch; the cast
     * requires the function to be a Lambda subclass, otherwise construction throws
     * ClassCastException.
     */
    constructor(function: Function2<*, *, *>) : super(2) {
        this.kind = 4
        this.captured = function as Lambda<*>
    }

    /**
     * Every branch casts p1 and p2 first, so a wrong argument type throws ClassCastException
     * before any side effect; where p2 is a change mask that a branch ignores, it is still cast to
     * Number.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kind 0 aligns only vertically: the height comes from the low 32 bits of the packed
            // size, the result goes in the low word and x stays 0. Example: for a leftover height
            // of 30, if align(0, 30) returns 15, the result packs x 0 and y 15.
            0 -> {
                val size = (p1 as PackedValue).packed
                p2 as PageSpec
                val offset = (0L shl 32) or
                    (0xffffffffL and (captured as VerticalAlignment).align(0, (size and 0xffffffffL).toInt()).toLong())
                return PackedResult(offset)
            }
            // Kind 1 passes the whole packed size and the layout direction to a two-dimensional
            // alignment, which builds the packed offset itself.
            1 -> {
                val size = (p1 as PackedValue).packed
                val direction = p2 as PageSpec
                val offset = (captured as Alignment).align(0L, size, direction)
                return PackedResult(offset)
            }
            // Kind 2 mirrors kind 0 horizontally: the width comes from the high 32 bits, the
            // layout direction is passed to the alignment, the x result fills the high word and y
            // stays 0.
            2 -> {
                val size = (p1 as PackedValue).packed
                val direction = p2 as PageSpec
                val offset = (0L and 0xffffffffL) or
                    ((captured as HorizontalAlignment).align(0, (size shr 32).toInt(), direction).toLong() shl 32)
                return PackedResult(offset)
            }
            // Kind 3 applies the captured function to the scope state and copies the value out of
            // the returned ValueBox into a new ValueBox, so the caller never gets the box the
            // function returned.
            3 -> {
                val state = p1 as ScopeState
                (p2 as Number).toInt()
                val value = ((captured as Function1<ScopeState, Any?>).invoke(state) as ValueBox).value
                return ValueBox(value)
            }
            // Kind 4 saves a list that the wrapped function produces; when the scope has a
            // registry, each non-null item is checked against it, and any rejected item aborts the
            // save with IllegalArgumentException.
            4 -> {
                val scope = p1 as SaveScope
                val list = ((captured as Lambda<*>) as Function2<SaveScope, Any?, Any?>).invoke(scope, p2) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        val registry = scope.registry
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                // A non-empty list is returned as a new ArrayList copy; an empty list is saved as
                // null.
                return if (!list.isEmpty()) ArrayList(list) else null
            }
            // Kind 5 saves a MutableState by saving its current value with the captured rule and
            // keeping the state's mutation policy next to that saved value.
            5 -> {
                val scope = p1 as SaveScope
                val state = p2 as MutableState<*>
                // Only states that are also StateRecords can supply a policy here; any other
                // implementation is rejected with the message below.
                if (state !is StateRecord) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                val saved = (captured as SaverRule).save(scope, state.value)
                val result: SavedMutableState?
                if (saved != null) {
                    val policy = state.policy() as SnapshotMutationPolicy<Any?>
                    result = SavedMutableState(saved, policy)
                } else {
                    // A null from the rule means nothing is saved for this state.
                    result = null
                }
                return result
            }
            // Kind 6 emits one layout node per content function in the captured list;
            // shouldExecute gets a second argument of true unless the low two bits of the mask
            // equal 2, and a skipped body jumps to the group end.
            6 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val contents = captured as List<*>
                    val size = contents.size
                    for (index in 0 until size) {
                        val content = contents[index] as Function2<Composer, Int, Any?>
                        val compositeKeyHash = composer.compoundKeyHash
                        val factory = ComposeUiNode.Constructor
                        // Per node, the order matters: start the reusable node, create it when
                        // inserting or else reuse the existing one, update its key hash, compose
                        // the content into it, then end the node with true.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setter = ComposeUiNode.SetCompositeKeyHash
                        // The hash is written on insert, or when the remembered value differs from
                        // the current compound key hash, so a reused node whose hash is unchanged
                        // skips the update.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            OutlinedUpdates.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setter)
                        }
                        content.invoke(composer, 0)
                        composer.end(true)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 7, 13, 15, 18 and 21 ignore the passed mask and call the captured object's
            // composable with ChangedFlags.changedBits(1).
            7 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                AccountHelper.show(captured as AccountDetails, composer, ChangedFlags.changedBits(1))
                return Unit
            }
            // Kind 8 records applied snapshot changes on the observer. The pending slot builds up
            // sets: when it is empty it becomes this set, a single earlier set becomes a
            // two-element list, and an existing list gets this set appended; any other value
            // fails.
            8 -> {
                val set = p1 as Set<*>
                p2 as Snapshot
                val observer = captured as StateObserver
                val pending = observer.pendingChanges
                // If another thread replaced the pending value between the read and the swap, the
                // outer loop rebuilds the merged collection from the new value.
                while (true) {
                    val old = pending.get()
                    val collection: Collection<*> = if (old == null) {
                        set
                    } else if (old is Set<*>) {
                        listOf(old, set)
                    } else {
                        if (old !is List<*>) {
                            RuntimeErrors.fail("Unexpected notification")
                        }
                        old + listOf(set)
                    }
                    // Retry the swap while the pending value is unchanged; otherwise merge again.
                    do {
                        if (pending.compareAndSet(old, collection)) {
                            // After a successful swap, the executor receives a new SwitchLambda
                            // only when drainChanges returns true.
                            if (StateObserver.drainChanges(observer)) {
                                (observer.onChangedExecutor as Function1<Any?, Any?>).invoke(SwitchLambda(11, observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            // Kind 9 is called once per coroutine context element with a running count, and checks
            // that the element matches the collector's context; for any key other than the Job,
            // the element must be the identical instance, and a mismatch returns Int.MIN_VALUE
            // instead of a count.
            9 -> {
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as SafeCollector).collectContext[key]
                // The emitting Job may sit inside scope coroutines, so it matches only if walking
                // up through ScopeCoroutine parents reaches the collecting job itself.
                if (key === JobKey) {
                    val collectJob = collectElement as Job?
                    var emissionJob = element as Job?
                    // Walk up through scope coroutines until the collecting job is reached.
                    while (true) {
                        if (emissionJob == null) {
                            emissionJob = null
                            break
                        }
                        // The walk stops at the collecting job or at the first job that is not a
                        // ScopeCoroutine; for example, a job that is neither stops at once and
                        // triggers the exception below.
                        if (emissionJob === collectJob || emissionJob !is ScopeCoroutine) {
                            break
                        }
                        emissionJob = emissionJob.parent
                    }
                    if (emissionJob !== collectJob) {
                        val message = ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            emissionJob + ", expected child of " + collectJob +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                            .toString()
                        throw IllegalStateException(message)
                    }
                    // A matching Job adds one only when the collector has a Job; if the collector
                    // has none and the walk ends at null, the count is unchanged.
                    return if (collectJob != null) count + 1 else count
                }
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
            // Kind 10 is a fold step over modifier elements: a composed element is first built
            // with the captured composer and materialized, then each element is chained after the
            // accumulated modifier, keeping its order.
            10 -> {
                val accumulated = p1 as Modifier
                var element: Modifier = p2 as ModifierElement
                val composer = captured as Composer
                if (element is ComposedModifiers) {
                    val factory = element.factory
                    element = ModifierMaterializer.materialize(
                        factory.invoke(ModifierCompanion, composer, 0) as Modifier,
                        composer,
                    )
                }
                return accumulated.then(element)
            }
            // Kind 11 composes the captured UI content with mask 0 unless the composer skips the
            // group.
            11 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (captured as ComposeUi).content(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 12 reads a string resource inside its own replace group and ends that group
            // before returning the string, so the group started here is closed again in the same
            // call.
            12 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(-1744780674)
                val text = StringResources.string((captured as TextItem).resource, composer)
                composer.end(false)
                return text
            }
            13 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                TextComponents.render(captured as TextInput, composer, ChangedFlags.changedBits(1))
                return Unit
            }
            // Kind 14 passes the pointer offset's packed Long straight to the drag handler; the
            // PointerInput argument is only type-checked.
            14 -> {
                p1 as PointerInput
                val position = (p2 as Offset).packedValue
                (captured as DragHandler).onDrag(position)
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (captured as TextLayoutContent).content(ChangedFlags.changedBits(1), composer)
                return Unit
            }
            // Kind 16 forwards a node index and its accessibility info to the captured populator.
            16 -> {
                val index = (p1 as Number).toInt()
                val info = p2 as NodeInfo
                (captured as NodeInfoPopulator).populate(index, info)
                return Unit
            }
            // Kind 17 tests two rectangles: mode 14 asks for any overlap, and every other mode
            // requires the first rectangle's centre to lie inside the second.
            17 -> {
                val firstBounds = p1 as RectF
                val secondBounds = p2 as RectF
                val comparison = captured as RectComparison
                val firstRect = RectConversions.toRect(firstBounds)
                val secondRect = RectConversions.toRect(secondBounds)
                val result: Boolean
                when (comparison.mode) {
                    14 -> result = firstRect.overlaps(secondRect)
                    else -> {
                        // Is the centre of the first rectangle inside the second one?
                        val center = firstRect.center()
                        // The centre packs x as float bits in the high 32 bits and y in the low 32
                        // bits.
                        val centerX = Float.fromBits((center shr 32).toInt())
                        val centerY = Float.fromBits((center and 0xffffffffL).toInt())
                        val left = secondRect.left
                        // Left and top edges are inclusive, right and bottom exclusive. Example:
                        // with a second rectangle spanning 0 to 10 on both axes, centre (10, 5) is
                        // outside and centre (0, 5) is inside.
                        result = (centerX >= left) and (centerX < secondRect.right) and
                            (centerY >= secondRect.top) and (centerY < secondRect.bottom)
                    }
                }
                return result
            }
            18 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (captured as NavigatorGraphBuilder).content(ChangedFlags.changedBits(1), composer)
                return Unit
            }
            // Kind 19 builds sheet anchors from the packed size, the maximum height in the
            // constraints and the captured sheet state, then picks the value the sheet should
            // settle on.
            19 -> {
                val size = (p1 as PackedValue).packed
                val constraints = (p2 as SizeConstraints).packed
                val maxHeight = SizeConstraints.maxHeight(constraints).toFloat()
                val sheetState = captured as SheetState
                val builder = AnchorsBuilder(maxHeight, size, sheetState)
                val config = AnchorsConfig()
                builder.invoke(config)
                val anchors = config.anchors
                val mapAnchors = MapAnchors(anchors)
                // A hidden sheet stays hidden; a partly or fully expanded one prefers
                // PartiallyExpanded if it has an anchor, then Expanded, and falls back to Hidden.
                // Example: an Expanded sheet whose anchors hold only Hidden and Expanded targets
                // Expanded.
                val target = when (sheetState.draggableState.currentValueState.value as SlotPhase) {
                    SlotPhase.Hidden -> SlotPhase.Hidden
                    SlotPhase.PartiallyExpanded, SlotPhase.Expanded -> {
                        if (anchors.containsKey(SlotPhase.PartiallyExpanded)) {
                            SlotPhase.PartiallyExpanded
                        } else if (anchors.containsKey(SlotPhase.Expanded)) {
                            SlotPhase.Expanded
                        } else {
                            SlotPhase.Hidden
                        }
                    }
                }
                return Pair(mapAnchors, target)
            }
            // Kind 20 is true only when both phases are PostExit and the captured tracker is not
            // active; any other pair gives false.
            20 -> {
                val current = p1 as TransitionPhase
                val next = p2 as TransitionPhase
                val postExit = TransitionPhase.PostExit
                return current == postExit && next == postExit && !(captured as ExitTracker).state.active
            }
            21 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (captured as AnimatedHost).content(ChangedFlags.changedBits(1), composer)
                return Unit
            }
            22 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }
            // Kind 23 queues invalidations for applied changes only while the scheduler state is
            // at least Idle; below that the set is dropped and no awaiter is taken.
            23 -> {
                val set = p1 as Set<*>
                p2 as Snapshot
                val scheduler = captured as CompositionScheduler
                val awaiter: PendingResume?
                synchronized(scheduler.lock) {
                    if ((scheduler.state.value as SchedulerState) >= SchedulerState.Idle) {
                        val invalidations = scheduler.pendingInvalidations
                        if (set is ObjectSetWrapper) {
                            val objects = set.objects
                            val elements = objects.elements
                            val metadata = objects.metadata
                            // The scan covers metadata words 0 through size minus 2; with fewer
                            // than two words nothing is scanned.
                            val lastGroup = metadata.size - 2
                            // Each metadata word describes eight slots; a byte below 0x80 marks a filled slot.
                            if (lastGroup >= 0) {
                                var group = 0
                                while (true) {
                                    var word = metadata[group]
                                    // A group is skipped when each of its bytes has the high bit
                                    // set and the lowest bit clear, since no such byte can mark a
                                    // filled slot.
                                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Each group before the last scans 8 slots and the last
                                        // scans 7. Example: when group equals lastGroup, inv(0) is
                                        // -1, its top bit shifted down is 1, and 8 - 1 gives 7; an
                                        // earlier group has a non-negative inv, which gives 8.
                                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                        for (slot in 0 until slots) {
                                            if ((0xffL and word) < 128L) {
                                                val element = elements[(group shl 3) + slot]
                                                // An element is queued unless it is a StateObject
                                                // that is not read in 1, so any object that is not a
                                                // StateObject is always queued.
                                                if (element !is StateObject || element.isReadIn(1)) {
                                                    invalidations.add(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // Only the last group is partial, so the scan ends there.
                                        if (slots != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            // A set of any other type gets the same filter through plain
                            // iteration.
                            for (element in set) {
                                if (element is StateObject && !element.isReadIn(1)) {
                                    continue
                                }
                                invalidations.add(element)
                            }
                        }
                        // The awaiter is taken inside the lock but resumed only after the
                        // synchronized block, so the resume runs without the lock held.
                        awaiter = scheduler.nextAwaiter()
                    } else {
                        awaiter = null
                    }
                }
                if (awaiter != null) {
                    (awaiter as PendingResumeImpl).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            // Kind 24 offers the entire set to the captured channel once, as soon as any element
            // is not a StateObject or is a StateObject read in 4; if no element qualifies, nothing
            // is offered.
            24 -> {
                val set = p1 as Set<*>
                p2 as Snapshot
                // This path repeats kind 23's metadata scan but returns at the first qualifying
                // element.
                if (set is ObjectSetWrapper) {
                    val objects = set.objects
                    val elements = objects.elements
                    val metadata = objects.metadata
                    val lastGroup = metadata.size - 2
                    // Each metadata word describes eight slots; a byte below 0x80 marks a filled slot.
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((0xffL and word) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        if (element !is StateObject || element.isReadIn(4)) {
                                            (captured as ChangeChannel).offer(set)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    return Unit
                }
                val iterable = set as Iterable<*>
                // An empty collection returns at once, without creating an iterator.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                val iterator = iterable.iterator()
                // The loop skips StateObjects not read in 4 and breaks at the first other element
                // so the set is offered; running out of elements returns without offering.
                while (true) {
                    if (iterator.hasNext()) {
                        val element = iterator.next()
                        if (element is StateObject && !element.isReadIn(4)) {
                            continue
                        }
                        break
                    }
                    return Unit
                }
                (captured as ChangeChannel).offer(set)
                return Unit
            }
            // Kind 25 consumes the pointer input and stores the float value in the captured
            // reference, so it can be read after the call.
            25 -> {
                val input = p1 as PointerInput
                val value = (p2 as Number).toFloat()
                input.consume()
                (captured as Ref.FloatRef).element = value
                return Unit
            }
            else -> {
                // Each kind not listed above launches a scroll by (x, y) on the node's coroutine
                // scope and returns true once it is launched.
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                val node = captured as ScrollableNode
                Launcher.launch(node.coroutineScope(), null, ScrollByBlock(node, x, y, null), 3)
                return true
            }
        }
    }
}
