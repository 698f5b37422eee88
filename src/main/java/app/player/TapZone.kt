package app.player

/** Where a tap on the player lands: the picture, a control, the now-playing pill, the scrub bar, the settings gear or the open settings sheet. */
enum class TapZone { PICTURE, CONTROL, PILL, SCRUB, SETTINGS_GEAR, SHEET }
