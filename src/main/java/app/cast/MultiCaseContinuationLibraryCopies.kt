/*
 * Coroutine bodies for zipping two flows and for running a window recomposer tied to a lifecycle,
 * chosen by caseId. For a zip, case 1 turns one flow into a channel in the caller's scope and
 * collects the other under its own job. For each collected value, it builds a case 0 instance that
 * receives one value from the channel, combines the pair with the transform and emits the result.
 * The channel, collector, transform and job are passed between the two cases through the
 * constructor fields. Case 2 keeps an animation duration scale in step with the system setting
 * while the recomposer runs, then removes the lifecycle observer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cast

import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.compose.ui.platform.getAnimationScaleFlowFor
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Kinds 0, 1 and 2 of MultiCaseContinuation, moved out of it: copies of library classes, which the build
 * takes from the libraries and no app code builds: kotlinx.coroutines.flow.internal.CombineKt$zipImpl$1$1$2$1$1
 * (kind 0), CombineKt$zipImpl$1$1 (kind 1) and androidx.compose.ui.platform.WindowRecomposer_androidKt
 * $createLifecycleAwareWindowRecomposer$2$onStateChanged$1 (kind 2).
 */
class MultiCaseContinuation : suspend (Any?) -> Any? {

    val caseId: Int
    var firstArg: Any? = null
    var secondArg: Any? = null
    var thirdArg: Any? = null
    var fourthArg: Any? = null
    var fifthArg: Any? = null
    var sixthArg: Any? = null

    /**
     * Case 0 layout: the channel in thirdArg, the collector in secondArg, the transform in
     * fourthArg, the collected value in sixthArg and the job in fifthArg; one instance is made per
     * collected value.
     */
    constructor(
        part1: ReceiveChannel<Any>,
        part2: FlowCollector<Any?>,
        part3: suspend (Any?, Any?) -> Any?,
        part4: Any?,
        part5: CompletableJob,
    ) {
        caseId = 0
        this.thirdArg = part1
        this.secondArg = part2
        this.fourthArg = part3
        this.sixthArg = part4
        this.fifthArg = part5
    }

    /**
     * Case 1 layout: part1, in secondArg, is the flow fed into the channel; part2, in thirdArg, is
     * collected directly, so its value is the transform's first argument; the downstream collector
     * goes to firstArg and the transform to fourthArg.
     */
    constructor(
        part1: Flow<Any?>,
        part2: Flow<Any?>,
        part3: FlowCollector<Any?>,
        part4: suspend (Any?, Any?) -> Any?,
    ) {
        caseId = 1
        this.secondArg = part1
        this.thirdArg = part2
        this.firstArg = part3
        this.fourthArg = part4
    }

    /**
     * Cases 1 and 2 need the receiver to be a CoroutineScope; case 0 ignores it.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            0 -> receiveAndEmit()
            1 -> zipFlows(receiver as CoroutineScope)
            2 -> runRecomposer(receiver as CoroutineScope)
            else -> Unit
        }
    }

    /** Pairs one value of the first flow with the next value of the second one. */
    private suspend fun receiveAndEmit(): Any? {
        val second = thirdArg as ReceiveChannel<Any>
        val collectJob = fifthArg as CompletableJob
        // receiveCatching suspends until the producer sends; a failure that carries a cause
        // rethrows that cause.
        val otherValue = second.receiveCatching().getOrElse {
            // A closed channel without a cause means the second flow has ended, so the whole zip
            // is aborted through the exception owned by collectJob rather than failing.
            throw it ?: AbortFlowException(collectJob)
        }
        val collector = secondArg as FlowCollector<Any?>
        val transform = fourthArg as suspend (Any?, Any?) -> Any?
        collector.emit(transform(sixthArg, if (otherValue === NULL) null else otherValue))
        return Unit
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun zipFlows(scope: CoroutineScope): Any? {
        val flow2 = secondArg as Flow<Any?>
        val second = scope.produce<Any> {
            // Null values are sent as the NULL marker because the channel element type is
            // non-null; receiveAndEmit turns the marker back into null.
            flow2.collect { value -> channel.send(value ?: NULL) }
        }
        // Job() has no parent, so cancelling it stops only the collection below and not the
        // caller's scope.
        val collectJob = Job()
        (second as SendChannel<*>).invokeOnClose {
            if (collectJob.isActive) collectJob.cancel(AbortFlowException(collectJob))
        }
        try {
            val scopeContext = scope.coroutineContext
            // Counted once here and passed to every per-value context switch, so the thread
            // context elements are not recounted for each value.
            val cnt = threadContextElements(scopeContext)
            val flow = thirdArg as Flow<Any?>
            val collector = firstArg as FlowCollector<Any?>
            val transform = fourthArg as suspend (Any?, Any?) -> Any?
            withContextUndispatched(scope.coroutineContext + collectJob, Unit) {
                flow.collect { value ->
                    withContextUndispatched(scopeContext, Unit, cnt) {
                        MultiCaseContinuation(second, collector, transform, value, collectJob).invoke(it)
                    }
                }
            }
        } catch (e: AbortFlowException) {
            // Only the abort raised for this zip's own job is swallowed; an abort owned by another
            // flow must keep propagating to its owner.
            if (e.owner !== collectJob) throw e
        } finally {
            // Cancelling the producer in every exit path stops collection of the second flow once
            // the first one ends, fails or is aborted.
            second.cancel()
        }
        return Unit
    }

    /**
     * Reads an optional duration scale from firstArg, the recomposer from secondArg, the lifecycle
     * owner from thirdArg, the observer from fourthArg and, from fifthArg, a view whose
     * application context is used.
     */
    private suspend fun runRecomposer(scope: CoroutineScope): Any? {
        val observer = fourthArg as LifecycleEventObserver
        val lifecycleOwner = thirdArg as LifecycleOwner
        var durationScaleJob: Job? = null
        try {
            val durationScale = (firstArg as Ref.ObjectRef<MotionDurationScaleImpl?>).element
            durationScaleJob = if (durationScale != null) {
                val scaleFlow = getAnimationScaleFlowFor((fifthArg as View).context.applicationContext)
                // Set once before collection starts, so the first frames already use the current
                // scale.
                durationScale.scaleFactor = scaleFlow.value
                scope.launch { scaleFlow.collect { durationScale.scaleFactor = it } }
            } else {
                null
            }
            (secondArg as Recomposer).runRecomposeAndApplyChanges()
        } finally {
            // Runs on every exit, so the scale collector never outlives the recomposer and the
            // observer is detached even when recomposition fails.
            durationScaleJob?.cancel()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
        return Unit
    }

}
