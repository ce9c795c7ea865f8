/*
 * Answer types that Gson fills from ApiResponse's data field, and the save() methods that copy
 * them into AdConfigCache and AdLocalCache. Every parameter has a default, so Kotlin gives each
 * class a no-argument constructor and fields missing from the JSON keep those defaults. save()
 * needs AdCore.init to have run.
 */
package unnamed

import com.caldario.android.ad.repository.localcache.AdConfigCache
import com.caldario.android.ad.repository.localcache.AdLocalCache

/** launchApp's answer. */
data class LaunchAppData(
    val oaid: String = "",
    val businessId: String = "",
    val blackType: String = "",
    val totalCpm: Int = 0,
) {
    fun save() {
        AdLocalCache.oaid = oaid
        AdLocalCache.totalCpm = totalCpm
        AdConfigCache.businessId = businessId
        AdConfigCache.blackType = blackType
    }
}

/** updateBlackId's answer: "1" when the device is blacklisted. */
data class BlackIdData(val isBlack: String = "0")

/** The ad that the backend picked. */
data class RandomAdData(val adNetworkPlatformId: String = "", val adPosition: String = "", val adId: String = "")

/** Whether ads show, and whether the backend blacklists this device. */
data class AdSwitchData(val adSwitch: String = "0", val isBlack: String = "0") {
    fun save() {
        // Only the exact string "1" turns a flag on; "0" or "true" store false.
        AdConfigCache.adSwitch = adSwitch == "1"
        AdConfigCache.isBlack = isBlack == "1"
    }
}

/** How often and how many times ads are loaded in a loop. */
data class AdLoopConfigData(val loopInterval: Int = 0, val loopCount: Int = 0) {
    fun save() {
        AdConfigCache.loopInterval = loopInterval
        AdConfigCache.loopCount = loopCount
    }
}
