/*
 * Runs every AdRepository call once against AdBackendStub and prints each Result, then both
 * caches, to show the SDK's calls in their usual order. Nothing is asserted, so a failing call
 * prints as Failure(...) instead of stopping the run.
 */
package examples

import com.caldario.android.ad.core.AdCore
import com.caldario.android.ad.repository.localcache.AdConfigCache
import com.caldario.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.AdBackendStub
import unnamed.AdEvent
import unnamed.AdRepository
import unnamed.ServiceLocator

/** The ad SDK's caller: starts it against the stand-in backend and makes each call once. */
@RunWith(RobolectricTestRunner::class)
class AdExample {
    @Test
    fun run() = runBlocking {
        // use closes the backend when the block ends, even if a call throws.
        AdBackendStub().use { backend ->
            AdCore.init(RuntimeEnvironment.getApplication(), backend.url)
            // The repository is fetched by its interface type, the type AdCore.init registered it
            // under.
            val ads = ServiceLocator.container().get<AdRepository>()
            println("launchApp: " + ads.launchApp("demo-oaid"))
            // launchApp has just saved the oaid, which the reports that follow send.
            println("reportCpm: " + ads.reportCpm("1", 120, AdEvent.AdPosition.SPLASH))
            println("reportAdEvent: " + ads.reportAdEvent("req-1", AdEvent.EventType.SHOW, "1", AdEvent.AdPosition.SPLASH, 120, "0"))
            // The second launch learns the total CPM reported since the first.
            println("launchApp again: " + ads.launchApp("demo-oaid"))
            // first() collects the Flow once, so exactly one request is made.
            println("loadAdSwitchV5: " + ads.loadAdSwitchV5("demo-oaid").first())
            println("loadAdSwitchV4: " + ads.loadAdSwitchV4().first())
            println("updateBlackId: " + ads.updateBlackId())
            println("loadAdLoopConfig: " + ads.loadAdLoopConfig())
            println("loadRandomSplash: " + ads.loadRandomSplash())
            println("loadRandomFeed: " + ads.loadRandomFeed())
            println("loadRandomVideo: " + ads.loadRandomVideo())
            println("loadRandomInsert: " + ads.loadRandomInsert())
            // The caches printed below then show which report flags these calls set.
            println("reportActive: " + ads.reportActive())
            println("reportReactive: " + ads.reportReactive())
            println("reportAccessCpm: " + ads.reportAccessCpm())
            println("reportSysInfo: " + ads.reportSysInfo())
            // Reading the caches needs AdCore.init, which ran above.
            AdLocalCache.run {
                println("AdLocalCache: oaid=$oaid totalCpm=$totalCpm activeReported=$activeReported reActiveReported=$reActiveReported reActiveReportTime=$reActiveReportTime sysInfoReported=$sysInfoReported accessCpmReported=$accessCpmReported")
            }
            AdConfigCache.run {
                println("AdConfigCache: businessId=$businessId blackType=$blackType isBlack=$isBlack adSwitch=$adSwitch loopInterval=$loopInterval loopCount=$loopCount")
            }
        }
    }
}
