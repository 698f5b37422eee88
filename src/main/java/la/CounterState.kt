/*
 * Two plain mutable counts, not observable state, that both start at zero.
 */
package la

/** The two counts that SharedLambdas kinds 6 to 9 step up and down (never below zero). */
class CounterState {
    var primaryCount: Int = 0
    var secondaryCount: Int = 0
}
