/*
 * Runs one of nine coroutine bodies, chosen by caseIndex, when the task is invoked as a suspend
 * function of a CoroutineScope. The private constructor stores every input in untyped slots. The
 * public drag constructor fixes caseIndex to 8 and fills seven of those slots. invoke dispatches
 * on caseIndex. The drag branch casts the slots back to their types, hands them to a single helper
 * call and, on cancellation, calls k on the node's y_3 before deciding whether to rethrow. A slot
 * holding the wrong type fails at its cast when the branch runs, not at construction.
 */
package app.data

// Kind 8 of OnboardingTask (its constructor and runDragGestures), moved out of OnboardingTask.kt, which keeps the
// app's kinds 0 to 7: a copy of Compose foundation's DragGestureNode pointer-input coroutine
// (androidx.compose.foundation.gestures: drag detection that sends DragCancelled on cancellation), which the build
// takes from foundation; no app code constructs it.

/**
 * Each public constructor packs its arguments into the nine positional slots, and caseIndex picks
 * which run method reads them back. Slot order does not always follow parameter order, so any
 * constructor change must be matched in the method that reads the slots.
 */
@Suppress("UNCHECKED_CAST")
class OnboardingTask private constructor(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?,
    private val seventhArg: Any?,
    private val eighthArg: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * endCallback goes to slot 5 and startCallback to slot 6. They are stored in the opposite
     * order from the parameters, and runDragGestures reads them back in that order.
     */
    constructor(
        node: y.g0_2,
        pointerScope: b2.z_2,
        density: b3.a_2,
        dragTarget: c0.j1_2,
        startCallback: y.b0_2,
        endCallback: y.b0_2,
        tracker: c0.u_2
    ) : this(8, node, pointerScope, density, dragTarget, endCallback, startCallback, tracker, null)

    /**
     * Any index outside 0 to 7 falls to the drag branch, not only 8.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Whatever the chosen run method returns becomes the task's result.
        return when (caseIndex) {
            0 -> runLanguageMixFetch()
            1 -> runResetPassword()
            2 -> runSuggestionSearch()
            3 -> runNotifications()
            // Among kinds 0 to 7, only this one is given the invoking scope.
            4 -> runCompleteOnboarding(scope)
            5 -> runLanguageMix()
            6 -> runUnblockVideo()
            7 -> checkReviewPrompt()
            else -> runDragGestures(scope)
        }
    }
    /**
     * Slot mapping: firstArg is the node, secondArg the pointer scope, thirdArg the density,
     * fourthArg the drag target, fifthArg endCallback, sixthArg startCallback and seventhArg the
     * tracker.
     */
    private suspend fun runDragGestures(scope: CoroutineScope): Any? {
        val node = firstArg as y.g0_2
        try {
            val dragState = node.u
            // A failed cast or any exception other than CancellationException propagates out of
            // the task, because only cancellation is caught.
            y.u1_2.c(
                secondArg as b2.z_2,
                y.w_2(
                    fifthArg as y.b0_2,
                    kotlin.jvm.internal.x_2(0),
                    dragState,
                    thirdArg as b3.a_2,
                    seventhArg as c0.u_2,
                    sixthArg as y.b0_2,
                    fourthArg as c0.j1_2,
                    null
                )
            )
        } catch (e: CancellationException) {
            // On cancellation this call runs before the exception is either rethrown or swallowed.
            node.y_3?.k(y.m_2.a)
            // The cancellation is rethrown only when the surrounding scope itself is inactive.
            // Otherwise the task returns normally.
            if (!scope.isActive) {
                throw e
            }
        }
        // Reached after the call returns normally or after a cancellation is swallowed, so both
        // cases yield Unit.
        return Unit
    }
}
