/*
 * Drives ApiClient and PrefsStore against a MockWebServer on loopback. Each test queues canned
 * responses and makes one client call, then reads the recorded requests back to check their paths,
 * headers and bodies. Setup starts the server, builds a PrefsStore over the Robolectric
 * application and clears ApiBlockTracker's block. That tracker is process-wide, so a block left by
 * one test would refuse the next test's calls before they reach the server.
 */
package app.data

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules of the backend client and the preference store, against a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ApiClientTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets its own server, with an
     * empty response queue and a request count of zero.
     */
    private val server = MockWebServer()
    private lateinit var prefs: PrefsStore

    @Before fun setUp() {
        server.start()
        prefs = PrefsStore(RuntimeEnvironment.getApplication())
        ApiBlockTracker.blockState.value = null
    }

    @After fun tearDown() = server.shutdown()

    /**
     * The base URL ends in a slash. Joining two such strings with a comma gives ApiClient a list
     * of hosts, as failsOverToSecondHost does.
     */
    private fun base() = server.url("/").toString()

    @Test fun decodesAnswerAndSendsToken() = runBlocking {
        // commit() writes at once, so the token is stored before the client reads it for the
        // Authorization header.
        prefs.prefs.edit().putString("access_token", "t1").commit()
        // The extra "unknown" field must not make decoding fail.
        server.enqueue(MockResponse().setBody("""{"languages":["en","ru"],"unknown":1}"""))
        val answer = ApiClient(prefs, base()).fetchCatalogLanguages()
        assertEquals(listOf("en", "ru"), answer.languages)
        // Only one request was made, so the first recorded request is the catalog call.
        val request = server.takeRequest()
        assertEquals("/api/youtube/catalog-languages", request.path)
        assertEquals("Bearer t1", request.getHeader("Authorization"))
    }

    @Test fun failsOverToSecondHost() = runBlocking {
        // A server that is started and shut down at once leaves a URL whose port refuses
        // connections. The first host therefore fails at connect time, before any response.
        val dead = MockWebServer().apply { start() }
        val deadBase = dead.url("/").toString()
        dead.shutdown()
        server.enqueue(MockResponse().setBody("""{"languages":["de"]}"""))
        val api = ApiClient(prefs, "$deadBase,${base()}")
        assertEquals(listOf("de"), api.fetchCatalogLanguages().languages)
        // After the failover, the client's current host is the one that answered.
        assertEquals(base(), api.urlFailover.getCurrentBaseUrl())
    }

    @Test fun temporaryBlockStopsVideoCalls() = runBlocking {
        // A 429 whose JSON code marks a temporary block, with a retryAfterSeconds of 30 and a
        // blockLevel of 2 for ApiBlockTracker to record.
        server.enqueue(MockResponse().setResponseCode(429).setBody("""{"code":"temporarily_blocked","retryAfterSeconds":30,"blockLevel":2}"""))
        val api = ApiClient(prefs, base())
        try {
            api.fetchCatalogLanguages(); fail()
        } catch (e: TemporaryBlockException) {
            assertEquals(429, e.code)
        }
        assertEquals(2, ApiBlockTracker.activeBlock.value?.level)
        // The second call must fail on the recorded block alone. No second response is queued, and
        // the request count below stays at 1.
        try {
            api.searchVideos("cats", api, listOf("en"), "i1", null, null, 1.0, 0, false, null, null); fail()
        } catch (e: TemporaryBlockException) {
            // The remaining time counts down from the 30 seconds given, so while the test runs it
            // lies between 1 and 30.
            assertTrue(ApiBlockTracker.remainingBlockSeconds() in 1..30)
        }
        assertEquals(1, server.requestCount)
    }

    @Test fun refreshesTokenOn401() = runBlocking {
        prefs.prefs.edit().putString("access_token", "old").putString("refresh_token", "r1").commit()
        // The responses are served in order: the 401 to the first call, then the refresh answer,
        // then the answer to the retried call.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"accessToken":"new","refreshToken":"r2","user":{"id":"u1"}}"""))
        server.enqueue(MockResponse().setBody("""{"languages":["fr"]}"""))
        assertEquals(listOf("fr"), ApiClient(prefs, base()).fetchCatalogLanguages().languages)
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/api/auth/refresh", refresh.path)
        // The refresh request carries the stored refresh token in its JSON body.
        assertTrue(refresh.body.readUtf8().contains("\"refreshToken\":\"r1\""))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
        // Both rotated tokens must be stored in place of the old ones.
        assertEquals("new", prefs.accessToken)
        assertEquals("r2", prefs.prefs.getString("refresh_token", null))
    }

    @Test fun preferenceWrittenAndReadBack() {
        prefs.appLanguageCode = "kk"
        prefs.languages = listOf("en", "kk")
        // A second PrefsStore over the same application reads the same stored values. deviceId
        // must read the same from both instances, so it is kept between them.
        val again = PrefsStore(RuntimeEnvironment.getApplication())
        assertEquals("kk", again.appLanguageCode)
        assertEquals(listOf("en", "kk"), again.languages)
        assertEquals(prefs.deviceId, again.deviceId)
    }
}
