// app.ui2.openUrl, as app/actions/DeferredAction.kt calls it, is openFirstUrl (DropdownComponents.2.kt): the link, else
// its fallback.
package app.ui2

import android.content.Context

fun openUrl(context: Context, url: String, fallbackUrl: String?) = openFirstUrl(context, url, fallbackUrl)
