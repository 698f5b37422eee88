package app.data

/** What ContactTypeDetector recognised a contact string as. */
enum class ContactKind { EMAIL, PHONE }
