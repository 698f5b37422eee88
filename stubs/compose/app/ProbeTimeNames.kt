// app.data.lastProbeTime, as ActionTask kind 1 stamps it, is NudgeRules.lastProbeTime.
package app.data

var lastProbeTime: Long
    get() = NudgeRules.lastProbeTime
    set(value) {
        NudgeRules.lastProbeTime = value
    }
