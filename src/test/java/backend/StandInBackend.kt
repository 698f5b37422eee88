package backend

import org.junit.rules.ExternalResource

/** The backend stand-in for one test class: started before it with the app's base-URL setting pointing at it, stopped after. */
class StandInBackend : ExternalResource() {
    val stub = BackendStub()

    override fun before() {
        System.setProperty("gartania.baseUrl", stub.start())
    }

    override fun after() {
        stub.shutdown()
        System.clearProperty("gartania.baseUrl")
    }
}
