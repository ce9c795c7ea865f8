/*
 * Six settings taken from backend answers, stored through Pref in the "ad_config" preferences
 * file; reading any of them before AdCore.init throws.
 */
package com.caldario.android.ad.repository.localcache

/** What the backend has told this device, kept across starts. */
object AdConfigCache {
    var businessId by Pref("ad_config", "")
    var blackType by Pref("ad_config", "")
    var isBlack by Pref("ad_config", false)
    var adSwitch by Pref("ad_config", false)
    var loopInterval by Pref("ad_config", 0)
    var loopCount by Pref("ad_config", 0)
}
