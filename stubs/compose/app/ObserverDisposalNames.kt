// LambdaWrapper's disposal handle (removes the observer it added from the owner's lifecycle) is RemoveObserverOnDispose.
package app.ui.compose

typealias ObserverDisposal = RemoveObserverOnDispose
