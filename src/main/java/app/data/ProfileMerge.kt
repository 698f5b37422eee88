/*
 * Compares profile lists by install id. mergeProfiles finds the server profiles this device lacks.
 * needsRecovery relies on it to decide whether a lone local placeholder should give way to them.
 * The other two functions write the server flags into prefs or supply a one-profile fallback list.
 */
package app.data

/** How AccountRecovery matches the account's server profiles against this device's own ones. */
object ProfileMerge {

    /**
     * True when this device holds only one profile, the active install's unnamed placeholder, which is
     * not one of the account's, while the account has profiles to bring over.
     */
    fun needsRecovery(deviceId: String, activeInstallId: String, local: List<ProfileModel>, server: List<ProfileModel>): Boolean {
        // An empty local list, or one with two or more entries, returns false here before the
        // server list is looked at.
        val placeholder = local.singleOrNull() ?: return false
        // The checks stop at the first false, so mergeProfiles runs only after the placeholder has
        // matched the active install, has no name and is absent from the server list. For example,
        // a placeholder with any non-blank name fails at customName.
        return placeholder.installId == activeInstallId &&
            placeholder.customName.isNullOrBlank() &&
            server.none { it.installId == placeholder.installId } &&
            mergeProfiles(deviceId, local, server).isNotEmpty()
    }

    /** The account's profiles that this device has not got yet (matched by install id), in ordinal order. */
    fun mergeProfiles(deviceId: String, local: List<ProfileModel>, server: List<ProfileModel>): List<ProfileModel> {
        // A set keeps each membership test constant-time. With an empty local list, every server
        // profile that passes the device check is kept.
        val localInstallIds = local.map { it.installId }.toSet()
        // Profiles recorded under this same deviceId are dropped, and duplicate install ids keep
        // their first occurrence before sorting. For example, server entries A(ordinal 2), B(1),
        // A(3) give B, then A(2).
        return server
            .filter { it.installId !in localInstallIds && it.deviceId != deviceId }
            .distinctBy { it.installId }
            .sortedBy { it.ordinal }
    }

    /**
     * Applies the server's [profiles] to [prefs] (the profile loads and the default-profile check do this
     * with each list they get): each one's default-birth-date flag, by install id, as AccountRecovery does.
     */
    fun applyToPrefs(profiles: List<ProfileModel>, prefs: PrefsStore) {
        // Only the flag is written. An empty list writes nothing and leaves earlier values in
        // place.
        profiles.forEach { prefs.setDobIsDefault(it.installId, it.dobIsDefault) }
    }

    /**
     * [profiles] as the profile list shows them; with none from the server, this device's own profile
     * alone, as [prefs] hold it (the active install, its name, birth date and languages).
     */
    fun withLocalProfile(profiles: List<ProfileModel>, prefs: PrefsStore): List<ProfileModel> =
        profiles.ifEmpty {
            // Built only when profiles is empty. Both id and installId take activeProfileId, a
            // blank device name becomes null, and dobIsDefault is true exactly when no birth date
            // is stored.
            listOf(
                ProfileModel(
                    id = prefs.activeProfileId,
                    installId = prefs.activeProfileId,
                    deviceId = prefs.deviceId,
                    customName = prefs.defaultDeviceName.ifBlank { null },
                    dob = prefs.kidDob,
                    dobIsDefault = prefs.kidDob == null,
                    languages = prefs.languages,
                )
            )
        }
}
