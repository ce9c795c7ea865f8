/*
 * Robolectric tests of AdRepository against AdBackendStub: what each call posts, read back through
 * posted, what it saves into AdConfigCache and AdLocalCache, and that failures come back as failed
 * Results. JUnit makes a new instance for each test, so each test gets its own backend and a fresh
 * init.
 */
package unnamed

import android.provider.Settings
import com.caldario.android.ad.core.AdCore
import com.caldario.android.ad.repository.localcache.AdConfigCache
import com.caldario.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.AdBackendStub

@RunWith(RobolectricTestRunner::class)
class AdRepositoryTest {
    private val backend = AdBackendStub()
    private lateinit var ads: AdRepository
    /**
     * Device details that reportSysInfo posts until one report has succeeded.
     */
    private val deviceFields = listOf("cpuName", "isRooted", "isCharging", "chargingType", "adbEnabled", "hasSimCard", "hasVpn", "hasProxy")

    /**
     * The body reportCpm posts for oaid "o1", platform "7" and cpm 150 at FEED; numbers go as
     * strings.
     */
    private val cpm = mapOf("oaid" to "o1", "customerId" to "0", "cpm" to "150", "adNetworkPlatformId" to "7", "adPosition" to "feed")

    @Before
    fun start() {
        AdCore.init(RuntimeEnvironment.getApplication(), backend.url)
        ads = ServiceLocator.container().get()
    }

    @After
    fun stop() = backend.close()

    /**
     * The latest body posted to the path; getValue throws if the path was never called.
     */
    private fun posted(path: String) = backend.requests.getValue(path)

    // Launches, reports the CPMs under the saved oaid, and launches again to learn their total.
    private fun launch(oaid: String, vararg cpms: Int) = runBlocking {
        // The first launch saves the oaid that reportCpm sends; launch("o2", 100, 50) then gets
        // 150 back from the second launch.
        ads.launchApp(oaid)
        cpms.forEach { ads.reportCpm("7", it, AdEvent.AdPosition.SPLASH) }
        ads.launchApp(oaid).getOrThrow()
    }

    @Test
    fun reportCpmPostsItsFields() = runBlocking {
        AdLocalCache.oaid = "o1"
        assertTrue(ads.reportCpm("7", 150, AdEvent.AdPosition.FEED).isSuccess)
        assertEquals(cpm, posted("reportCpm"))
    }

    @Test
    fun reportAdEventPostsTheCpmFieldsAndTheEvent() = runBlocking {
        AdLocalCache.oaid = "o1"
        assertTrue(ads.reportAdEvent("r1", AdEvent.EventType.CLICK, "7", AdEvent.AdPosition.FEED, 150, "-1").isSuccess)
        assertEquals(cpm + mapOf("eventType" to "2", "requestId" to "r1", "errorCode" to "-1"), posted("reportAdEvent"))
    }

    @Test
    fun launchAppSavesWhatTheLaterCallsUse() = runBlocking {
        val data = launch("o2", 100, 50)
        // This is the second launch's body: it sends the totalCpm the first launch saved, 0,
        // before the answer raises it to 150.
        assertEquals(mapOf("oaid" to "o2", "totalCpm" to "0"), posted("launchApp"))
        assertEquals(150, data.totalCpm)
        assertEquals("o2", AdLocalCache.oaid)
        assertEquals(150, AdLocalCache.totalCpm)
        assertEquals("1001", AdConfigCache.businessId)
        assertEquals("0", AdConfigCache.blackType)
        ads.reportSysInfo()
        // Later calls read the saved businessId.
        assertEquals("1001", posted("reportSysInfo")["businessId"])
    }

    @Test
    fun updateBlackIdKeepsOnlyAnAnswerOfOne() = runBlocking {
        AdConfigCache.isBlack = true
        // The cached flag is posted as "1", and the answer of "1" keeps it on.
        assertEquals("1", ads.updateBlackId().getOrThrow().isBlack)
        assertEquals("1", posted("updateBlackId")["isBlack"])
        assertTrue(AdConfigCache.isBlack)
        AdConfigCache.isBlack = false
        ads.updateBlackId()
        // With the flag off, "0" is posted and the flag stays off.
        assertEquals("0", posted("updateBlackId")["isBlack"])
        assertFalse(AdConfigCache.isBlack)
    }

    @Test
    fun randomAdsComeOfTheirKind() = runBlocking {
        assertEquals("splash", ads.loadRandomSplash().getOrThrow().adPosition)
        assertEquals("feed", ads.loadRandomFeed().getOrThrow().adPosition)
        assertEquals("video", ads.loadRandomVideo().getOrThrow().adPosition)
        assertEquals("insert", ads.loadRandomInsert().getOrThrow().adPosition)
    }

    @Test
    fun adSwitchReadsTheDeviceWhenCollected() = runBlocking {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 0)
        // The Flow is made while ADB is off and collected after it is switched on; the posted "1"
        // shows the device is read at collection.
        val flow = ads.loadAdSwitchV5("o5")
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, 1)
        assertTrue(flow.first().isSuccess)
        assertEquals("1", posted("loadAdSwitchV5")["adbEnabled"])
        // The answer is saved: blacklisted and ads off.
        assertTrue(AdConfigCache.isBlack)
        assertFalse(AdConfigCache.adSwitch)
        AdLocalCache.oaid = "o4"
        assertTrue(ads.loadAdSwitchV4().first().isSuccess)
        // V4 posts the cached oaid.
        assertEquals("o4", posted("loadAdSwitchV4")["oaid"])
    }

    @Test
    fun loopConfigIsSaved() = runBlocking {
        assertTrue(ads.loadAdLoopConfig().isSuccess)
        // The backend's loop config, 30 and 3, is stored.
        assertEquals(30, AdConfigCache.loopInterval)
        assertEquals(3, AdConfigCache.loopCount)
    }

    @Test
    fun eventReportsSetTheirOwnFlag() = runBlocking {
        launch("o8", 40)
        assertTrue(ads.reportActive().isSuccess)
        // reportActive sends eventType "2" with the cached oaid and total CPM, the 40 from launch.
        assertEquals(mapOf("oaid" to "o8", "eventType" to "2", "totalCpm" to "40"), posted("reportEvent"))
        assertTrue(AdLocalCache.activeReported)
        // It also stamps reActiveReportTime but leaves reActiveReported to reportReactive, which
        // sends "3".
        assertTrue(AdLocalCache.reActiveReportTime > 0)
        assertFalse(AdLocalCache.reActiveReported)
        ads.reportReactive()
        assertEquals("3", posted("reportEvent")["eventType"])
        assertTrue(AdLocalCache.reActiveReported)
        assertFalse(AdLocalCache.accessCpmReported)
        ads.reportAccessCpm()
        // reportAccessCpm sends "4" and sets its own flag.
        assertEquals("4", posted("reportEvent")["eventType"])
        assertTrue(AdLocalCache.accessCpmReported)
    }

    @Test
    fun sysInfoSendsDeviceDetailsUntilOneReportSucceeds() = runBlocking {
        backend.failing = true
        // A failed report leaves the device details to be sent again.
        assertTrue(ads.reportSysInfo().isFailure)
        backend.failing = false
        assertTrue(ads.reportSysInfo().isSuccess)
        assertTrue(posted("reportSysInfo").keys.containsAll(deviceFields))
        ads.reportSysInfo()
        // After one success only oaid and businessId are posted.
        assertEquals(setOf("oaid", "businessId"), posted("reportSysInfo").keys)
    }

    @Test
    fun failedCallsChangeNoCache() = runBlocking {
        backend.failing = true
        assertTrue(ads.launchApp("o9").isFailure)
        assertTrue(ads.loadAdSwitchV5("o9").first().isFailure)
        // Failed launch and switch calls save nothing, so the caches keep their defaults.
        assertEquals("", AdLocalCache.oaid)
        assertFalse(AdConfigCache.isBlack)
        // With the backend closed the request itself fails, yet reportActive still returns a
        // failed Result and sets no flag.
        backend.close()
        assertTrue(ads.reportActive().isFailure)
        assertFalse(AdLocalCache.activeReported)
    }
}
