// LambdaWrapper's lifecycle observer (kinds 1 and 3: the resume's account reload, a pending flag's count) is
// compat.core.LifecycleDispatcher (kind 1 and its default kind).
package app.ui.lifecycle

typealias LifecycleEffectObserver = compat.core.LifecycleDispatcher
