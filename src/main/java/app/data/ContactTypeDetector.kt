/*
 * Classifies free text as an email address or a phone number. isContact asks detect, which tries
 * the email rule first and then the phone rule. The email rule needs exactly one @, no whitespace,
 * and a dotted domain with no empty labels. The phone rule strips a leading WhatsApp link prefix,
 * allows only digits and + - ( ) . or space, and needs at least seven digits.
 */
package app.data

/** 聯絡方式（電子郵件／電話）自動判定邏輯。 */
object ContactTypeDetector {
    /** 電子郵件：前綴 + @ + 網域，網域至少含一個 . 且每段非空 */
    private fun isEmail(raw: String): Boolean {
        val s = raw.trim()
        if (s.isEmpty()) return false
        val parts = s.split("@")
        if (parts.size != 2) return false
        val local = parts[0]
        val domain = parts[1]
        if (local.isEmpty() || domain.isEmpty()) return false
        // 整串不含空白
        if (s.any { it.isWhitespace() }) return false
        // domain：含至少一個 .，且每段非空
        val dParts = domain.split(".")
        // For example, "a@localhost" fails because its domain has no dot, and "a@b..c" fails
        // because of the empty label.
        if (dParts.size < 2) return false
        if (dParts.any { it.isEmpty() }) return false
        return true
    }

    /** 手機號：WhatsApp 電話連結（wa.me/...) 或 7+ 位數字，允許 + - 空白 ( ) . */
    private fun isPhone(raw: String): Boolean {
        var s = raw.trim()
        if (s.isEmpty()) return false
        // 去除已知電話連結前綴再判
        val low = s.lowercase()
        // The prefix is matched against the lowercased copy, so the list entries must stay
        // lowercase. It is then cut from the original string by length.
        for (p in WhatsAppPrefixes) {
            if (low.startsWith(p)) {
                s = s.substring(p.length)
                break
            }
        }
        // 不允許字母（除了剛剛移除的前綴）
        var digits = 0
        for (ch in s) {
            if (ch.isDigit()) digits++
            else if (ch !in "+-() .") return false
        }
        // For example, "wa.me/1234567" and "555-1234" both reach seven digits and pass, while
        // "12-34" does not.
        return digits >= 7
    }

    private fun detect(raw: String): ContactKind? {
        val s = raw.trim()
        if (s.isEmpty()) return null
        if (isEmail(s)) return ContactKind.EMAIL
        if (isPhone(s)) return ContactKind.PHONE
        return null
    }

    /** 可判定為電子郵件或電話時回傳 true。 */
    fun isContact(raw: String): Boolean = detect(raw) != null

    val WhatsAppPrefixes = listOf(
        "https://wa.me/",
        "http://wa.me/",
        "wa.me/",
    )
}
