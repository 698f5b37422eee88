package app.account

import java.util.Locale

object AccountHelper {
    /** The device's region (ISO 3166 country of the default locale), or null when it names none. */
    fun countryCode(): String? = Locale.getDefault().country.takeIf { it.isNotBlank() }
}
