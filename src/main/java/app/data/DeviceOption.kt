package app.data

/** One install in the device filter of the report and history screens: its id, the name shown, its place in the row. */
data class DeviceOption(val id: String, val name: String, val position: Int)
