// Bridge: the screen-time sheet's every-day row (app/ui/BlockScreenLambda.kt kind 5) names LambdaWrapper's kind 5
// (the every-day minutes set and reported) EverydayLimitLambda.
package app.actions

typealias EverydayLimitLambda = LambdaWrapper
