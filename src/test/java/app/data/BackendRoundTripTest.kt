/*
 * Creates a profile and then lists it, both through ApiClient against the HTTP backend that the
 * StandInBackend class rule runs for the whole class. This tests the request encoding and the
 * response decoding together.
 */
package app.data

import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** One job through ApiClient against the backend stand-in: a profile is created, then read back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BackendRoundTripTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInBackend()
    }

    @Test fun createsProfileThenFetchesProfiles() = runBlocking {
        val api = ApiClient(PrefsStore(RuntimeEnvironment.getApplication()))
        val created = api.postEntity(CreateProfileRequest(installId = "inst-1", deviceId = "dev-1", customName = "Mia", dob = "2019-04-02", languages = listOf("en")))
        assertEquals("inst-1", created.installId)
        // The profiles are listed by the device id used at creation, and the name and languages
        // must come back as they were sent.
        val answer = api.getProfiles("dev-1")
        assertEquals("dev-1", answer.deviceId)
        assertEquals(listOf("Mia"), answer.profiles.map { it.customName })
        assertEquals(listOf("en"), answer.profiles.single().languages)
    }
}
