// Bridge: ReportScreenContent names the reports list's click action (the row's summary at its index into the selected
// state) ReportItemClickAction; it is app.insights.SetValueAction, with the same four arguments.
package app.insights

typealias ReportItemClickAction = SetValueAction
