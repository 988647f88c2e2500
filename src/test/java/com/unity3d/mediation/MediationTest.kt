/*
 * Starts a MockWebServer for each test. Its dispatcher answers the SDK's initialize call with a
 * protobuf InitializationResponse that names the server for every host. The test then initialises
 * a new MediationSdkCore, loads an interstitial and expects NO_FILL. The system property set
 * before the run is how the SDK reaches the server for initialize. All later traffic follows the
 * host names in that response. The await helper pumps the main looper so that listener calls
 * posted there can run while the SDK's threads work.
 */
package com.unity3d.mediation

import android.app.Activity
import android.os.Looper
import com.unity3d.mediation.ad.ILoadListener
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.SdkInitializationError
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The mediation SDK against a stand-in of its services on loopback that has no ad to give: it
 * answers /v1/initialize with its own address as every host, and every other request (the
 * waterfall request among them) with 204 No Content.
 */
@RunWith(RobolectricTestRunner::class)
class MediationTest {
    private val server = MockWebServer()

    @Before
    fun startService() {
        // Set before start so that the very first request already reaches it.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/v1/initialize") return MockResponse().setResponseCode(204)
                // The URL ends in a slash. Trimming it lets the SDK add paths such as
                // /v1/waterfall without a double slash.
                val host = server.url("").toString().trimEnd('/')
                val hosts = Sdk.HostNames.newBuilder().setWaterfallInstantiationHostname(host).setTrackingHostname(host)
                    .setDiagnosticEventHostname(host).setS2SHostname(host).build()
                val body = Sdk.InitializationResponse.newBuilder().setHostNames(hosts).build().toByteArray()
                return MockResponse().setBody(Buffer().write(body))
            }
        }
        server.start()
        // It needs the started server's port, so it comes after start. stopService clears it
        // again.
        System.setProperty("unity.mediation.host.instantiation", server.url("").toString().trimEnd('/'))
    }

    @After
    fun stopService() {
        System.clearProperty("unity.mediation.host.instantiation")
        server.shutdown()
    }

    /** Runs the main looper until [done] holds (the SDK works on its own threads meanwhile). */
    private fun await(done: () -> Boolean) {
        // Caps each wait at 20 000 ms of wall-clock time.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs whatever is queued on the main looper, where the listener calls arrive.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives the SDK's own threads time to make progress between pumps.
            Thread.sleep(20)
        }
        // Checks once more so that a wait which ran out fails with "timed out".
        assertTrue("timed out", done())
    }

    @Test
    fun loadingAnInterstitialAfterInitialisingReachesTheLoadFailedCallback() {
        // A new core for each test, so no state from an earlier test carries over.
        MediationSdkCore.instance = MediationSdkCore(RuntimeEnvironment.getApplication())
        val core = MediationSdkCore.instance as MediationSdkCore
        var initialised: String? = null
        core.sdkInitializer.initialize(InitializationConfiguration("game-1", object : IInitializationListener {
            override fun onInitializationComplete() { initialised = "complete" }
            override fun onInitializationFailed(errorCode: SdkInitializationError, message: String?) { initialised = "failed: $message" }
        }))
        await { initialised != null }
        // The failure message is folded into the string, so a failed init shows its reason in the
        // assertion.
        assertEquals("complete", initialised)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var failure: Pair<LoadError, String>? = null
        var loaded = false
        InterstitialAd(activity, "interstitial-1").load(object : ILoadListener {
            override fun onLoaded() { loaded = true }
            override fun onFailedLoad(error: LoadError, message: String?) { failure = error to message.orEmpty() }
        })
        // Either outcome ends the wait. A load would then fail the assertion below because failure
        // is still null.
        await { failure != null || loaded }

        // The dispatcher answered the waterfall request with 204, and the SDK reported that as
        // NO_FILL.
        assertEquals(LoadError.NO_FILL, failure!!.first)
        // takeRequest returns requests in arrival order: initialize first, then the waterfall
        // call.
        assertEquals("/v1/initialize", server.takeRequest().path)
        assertEquals("/v1/waterfall", server.takeRequest().path)
    }
}
