package app.data

/** The founding verdict (status, user number) under the name UserActionCoroutine's reset gives it. */
typealias PlanStatus = FoundingVerdict
