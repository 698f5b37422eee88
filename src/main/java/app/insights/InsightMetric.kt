package app.insights

/** One highlight of the weekly insights card: [TopTopic], [NewShows], [LearningMinutes] or [FocusMinutesPerVideo]. */
abstract class InsightMetric

/** The name the Kotlin code gives [InsightMetric]. */
typealias ReportItem = InsightMetric
