// ParentGateContent names a week's summary in the reports list ReportSummary: it is app.data.WeeklyReportSummary.
package app.data

typealias ReportSummary = WeeklyReportSummary
