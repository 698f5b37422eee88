package app.data

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 서버 Base URL 폴백 관리 클래스입니다.
 */
class UrlFailover(baseUrl: String) {
    val baseUrl: String
    @Volatile var hosts: List<String>
    @Volatile var currentIndex = 0
    @Volatile var lastFailoverTime: Long = 0L
    
    init {
        this.baseUrl = baseUrl
        hosts = baseUrlCandidates(baseUrl)
    }
    
    /**
     * 다음 사용 가능한 Base URL을 반환합니다.
     * 현재 URL의 호스트가 failedBase와 다르면 현재 URL을, 같으면 다음 URL을 반환합니다.
     * 후보가 2개 미만이면 null을 반환합니다.
     */
    fun nextBaseUrl(failedBase: String): String? {
        synchronized(this) {
            // With fewer than two candidates there is nowhere to switch to.
            if (hosts.size < 2) {
                return null
            }
            val currentHost = hosts.getOrNull(currentIndex)?:this.baseUrl
            // Only advances when the failing host is still the current one, so several requests
            // failing together move on once rather than skipping candidates.
            if (currentHost.isSameHost(failedBase)) {
                // Wraps around; with three hosts at index 2 the next is index 0.
                currentIndex = (currentIndex + 1) % hosts.size
                lastFailoverTime = System.currentTimeMillis()
                return hosts[currentIndex]
            }
            return currentHost
        }
    }
    
    /**
     * 현재 사용 중인 Base URL을 반환합니다.
     * 마지막 폴백 후 15분이 지나면 첫 번째 URL로 되돌립니다.
     */
    fun getCurrentBaseUrl(): String {
        // Read outside the lock: 900000 ms is 15 minutes after the last switch, after which the
        // first candidate is tried again.
        if (currentIndex != 0 && System.currentTimeMillis() - lastFailoverTime > 900000L) {
            synchronized(this) {
                currentIndex = 0
            }
        }
        return hosts.getOrNull(currentIndex) ?: baseUrl
    }
    
    companion object {
        /** The candidates in order: [baseUrl] names one URL, or several joined by commas. */
        fun baseUrlCandidates(baseUrl: String): List<String> =
            baseUrl.split(",").map { it.trim() }.filter { it.isNotEmpty() }.distinct()

        /** 두 URL의 호스트가 (대소문자 무시) 같은지 비교합니다. 파싱에 실패한 쪽은 null로 취급합니다. */
        fun String.isSameHost(other: String): Boolean {
            val thisHost = toHttpUrlOrNull()?.host?.lowercase()
            val otherHost = other.toHttpUrlOrNull()?.host?.lowercase()
            // Two unparsable URLs both give null and compare as the same host.
            return thisHost == otherHost
        }
    }
}
