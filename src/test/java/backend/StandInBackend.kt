/*
 * Each test class gets a fresh BackendStub. The gartania.baseUrl property is set only after the
 * server is listening, and it is removed once the server has shut down. Code run after that finds
 * System.getProperty returning null.
 */
package backend

import org.junit.rules.ExternalResource

/** The backend stand-in for one test class: started before it with the app's base-URL setting pointing at it, stopped after. */
class StandInBackend : ExternalResource() {
    /** A new one for each class that uses the rule: a test class's state starts from the catalog. */
    lateinit var stub: BackendStub
        private set

    override fun before() {
        stub = BackendStub()
        System.setProperty("gartania.baseUrl", stub.start())
    }

    override fun after() {
        stub.shutdown()
        System.clearProperty("gartania.baseUrl")
    }
}
