/*
 * Implements AdRepository by turning each request into a string-keyed map sent to AdApiService,
 * wrapped in apiCall for suspend functions or apiFlow for the two ad-switch loaders. Request
 * values are read from AdLocalCache and AdConfigCache, and several onSuccess handlers write back
 * into those caches (report flags, isBlack, saved response data), so later requests carry what
 * earlier successful ones stored. Device-state fields such as CPU name, root, battery, ADB, SIM,
 * VPN and proxy are read at request time through AdCore.context(), so AdCore must be able to
 * supply a context before those requests run.
 */
package unnamed

import androidx.annotation.RestrictTo
import com.caldario.android.ad.core.AdCore
import com.caldario.android.ad.repository.localcache.AdConfigCache
import com.caldario.android.ad.repository.localcache.AdLocalCache
import com.caldario.android.sysinfo.CpuDataNativeProvider

@RestrictTo(RestrictTo.Scope.LIBRARY)
class AdRepositoryImpl : AdRepository {

    /**
     * Resolved on first use rather than at construction, so the ServiceLocator container only
     * needs to hold an AdApiService by the time the first request block runs.
     */
    private val service by lazy {
        ServiceLocator.container().get<AdApiService>()
    }

    /**
     * Sends the cached oaid with customerId fixed at "0" and cpm as a decimal string, for example
     * 150 becomes "150"; the empty onSuccess means nothing is cached on success.
     */
    override suspend fun reportCpm(
        adNetworkPlatformId: String,
        cpm: Int,
        adPosition: AdEvent.AdPosition,
    ) = apiCall(
        block = {
            service.reportCpm(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "customerId" to "0",
                    "cpm" to cpm.toString(),
                    "adNetworkPlatformId" to adNetworkPlatformId,
                    "adPosition" to adPosition.value,
                )
            )
        },
        onSuccess = {},
    )

    /**
     * Sends the same base fields as reportCpm plus the event type's numeric value as a string, the
     * requestId and the errorCode unchanged; no onSuccess is passed, so apiCall's default applies.
     */
    override suspend fun reportAdEvent(
        requestId: String,
        eventType: AdEvent.EventType,
        adNetworkPlatformId: String,
        adPosition: AdEvent.AdPosition,
        cpm: Int,
        errorCode: String,
    ) = apiCall(
        block = {
            service.reportAdEvent(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "customerId" to "0",
                    "cpm" to cpm.toString(),
                    "adNetworkPlatformId" to adNetworkPlatformId,
                    "adPosition" to adPosition.value,
                    "eventType" to eventType.value.toString(),
                    "requestId" to requestId,
                    "errorCode" to errorCode
                )
            )
        },
    )

    /**
     * Uses the oaid passed in rather than the cached one, while totalCpm still comes from
     * AdLocalCache; the response data persists itself through its own save().
     */
    override suspend fun launchApp(oaid: String) = apiCall(
        block = {
            service.launchApp(
                hashMapOf(
                    "oaid" to oaid,
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        },
        onSuccess = {
            it.data.save()
        }
    )

    /**
     * Sends the current isBlack as "1" or "0" and overwrites it with the server's answer, where
     * any value other than exactly "1" turns the flag false.
     */
    override suspend fun updateBlackId() = apiCall(
        block = {
            service.updateBlackId(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "businessId" to AdConfigCache.businessId,
                    "blackType" to AdConfigCache.blackType,
                    "isBlack" to if (AdConfigCache.isBlack) "1" else "0"
                )
            )
        },
        onSuccess = {
            AdConfigCache.isBlack = it.data.isBlack == "1"
        }
    )

    /**
     * Sends an empty map and has no onSuccess, so the result is only returned to the caller.
     */
    override suspend fun loadRandomSplash() = apiCall(
        block = {
            service.loadRandomSplash(hashMapOf())
        }
    )

    /**
     * Like loadRandomSplash, sends an empty map and caches nothing.
     */
    override suspend fun loadRandomFeed() = apiCall(
        block = {
            service.loadRandomFeed(hashMapOf())
        }
    )

    /**
     * Returns a flow instead of suspending, and the parameter map is built only when the block
     * runs. The oaid comes from the argument, unlike loadAdSwitchV4.
     */
    override fun loadAdSwitchV5(oaid: String) = apiFlow(
        block = {
            service.loadAdSwitchV5(
                buildMap {
                    put("oaid", oaid)
                    put("businessId", AdConfigCache.businessId)
                    put("cpuName", CpuDataNativeProvider.getCpuName())
                    put("isRooted", BooleanUtil.toFlag(DeviceStateUtil.isRooted()))
                    // Battery info is read once so that isCharging and chargingType come from the
                    // same snapshot.
                    val batteryInfo =
                        BatteryUtil.getBatteryInfo(AdCore.context())
                    put("isCharging", BooleanUtil.toFlag(batteryInfo.isCharging))
                    put("chargingType", batteryInfo.chargingType.toString())
                    put(
                        "adbEnabled",
                        BooleanUtil.toFlag(DeviceStateUtil.isAdbEnabled(AdCore.context()))
                    )
                    put(
                        "hasSimCard",
                        BooleanUtil.toFlag(DeviceStateUtil.hasSimCard(AdCore.context()))
                    )
                    put("hasVpn", BooleanUtil.toFlag(DeviceStateUtil.hasVpn(AdCore.context())))
                    put("hasProxy", BooleanUtil.toFlag(DeviceStateUtil.hasProxy(AdCore.context())))
                }
            )
        },
        onSuccess = {
            it.data.save()
        }
    )

    /**
     * Sends no parameters; the returned config is persisted through its save().
     */
    override suspend fun loadAdLoopConfig() = apiCall(
        block = {
            service.loadAdLoopConfig(hashMapOf())
        },
        onSuccess = {
            it.data.save()
        }
    )

    /**
     * Shares the reportEvent endpoint with reportActive and reportAccessCpm, where only eventType
     * tells them apart ("3" here, "2" and "4" there). Success sets reActiveReported.
     */
    override suspend fun reportReactive() = apiCall(
        block = {
            service.reportEvent(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "3",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        },
        onSuccess = {
            AdLocalCache.reActiveReported = true
        }
    )

    /**
     * Once a report has succeeded, sysInfoReported stays true, so every later request carries only
     * oaid and businessId.
     */
    override suspend fun reportSysInfo() = apiCall(
        block = {
            service.reportSysInfo(
                buildMap {
                    // These two fields are sent on every call, whether or not device details
                    // follow.
                    put("oaid", AdLocalCache.oaid)
                    put("businessId", AdConfigCache.businessId)
                    // Device details are only sent until a report has succeeded once
                    if (!AdLocalCache.sysInfoReported) {
                        put("cpuName", CpuDataNativeProvider.getCpuName())
                        put("isRooted", BooleanUtil.toFlag(DeviceStateUtil.isRooted()))
                        // Read once per request so both battery fields describe the same moment.
                        val batteryInfo =
                            BatteryUtil.getBatteryInfo(AdCore.context())
                        put("isCharging", BooleanUtil.toFlag(batteryInfo.isCharging))
                        put("chargingType", batteryInfo.chargingType.toString())
                        put(
                            "adbEnabled",
                            BooleanUtil.toFlag(DeviceStateUtil.isAdbEnabled(AdCore.context()))
                        )
                        put(
                            "hasSimCard",
                            BooleanUtil.toFlag(DeviceStateUtil.hasSimCard(AdCore.context()))
                        )
                        put("hasVpn", BooleanUtil.toFlag(DeviceStateUtil.hasVpn(AdCore.context())))
                        put(
                            "hasProxy",
                            BooleanUtil.toFlag(DeviceStateUtil.hasProxy(AdCore.context()))
                        )
                    }
                }
            )
        },
        onSuccess = {
            AdLocalCache.sysInfoReported = true
        }
    )

    /**
     * Sends eventType "2". On success it marks the active report as done and stores the current
     * time as reActiveReportTime.
     */
    override suspend fun reportActive() = apiCall(
        block = {
            service.reportEvent(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "2",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        },
        onSuccess = {
            AdLocalCache.also {
                // Both writes happen on the same cache object inside one also block, so the flag
                // and the timestamp are set together.
                it.activeReported = true
                it.reActiveReportTime = TimeUtil.currentTimeMillis()
            }
        }
    )

    /**
     * Sends an empty map and caches nothing.
     */
    override suspend fun loadRandomVideo() = apiCall(
        block = {
            service.loadRandomVideo(hashMapOf())
        }
    )

    /**
     * Sends eventType "4" with the cached totalCpm, and sets accessCpmReported once the server
     * accepts it.
     */
    override suspend fun reportAccessCpm() = apiCall(
        block = {
            service.reportEvent(
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "eventType" to "4",
                    "totalCpm" to AdLocalCache.totalCpm.toString()
                )
            )
        },
        onSuccess = { AdLocalCache.accessCpmReported = true },
    )


    /**
     * Sends an empty map and caches nothing.
     */
    override suspend fun loadRandomInsert() = apiCall(
        block = {
            service.loadRandomInsert(hashMapOf())
        }
    )


    /**
     * Builds the same device-state map as loadAdSwitchV5, but reads oaid from AdLocalCache instead
     * of taking it as an argument; the response is persisted through save().
     */
    override fun loadAdSwitchV4() = apiFlow(
        block = {
            service.loadAdSwitchV4(
                buildMap {
                    put("oaid", AdLocalCache.oaid)
                    put("businessId", AdConfigCache.businessId)
                    put("cpuName", CpuDataNativeProvider.getCpuName())
                    put("isRooted", BooleanUtil.toFlag(DeviceStateUtil.isRooted()))
                    // One battery snapshot feeds both the charging flag and the charging type.
                    val batteryInfo =
                        BatteryUtil.getBatteryInfo(AdCore.context())
                    put("isCharging", BooleanUtil.toFlag(batteryInfo.isCharging))
                    put("chargingType", batteryInfo.chargingType.toString())
                    put(
                        "adbEnabled",
                        BooleanUtil.toFlag(DeviceStateUtil.isAdbEnabled(AdCore.context()))
                    )
                    put(
                        "hasSimCard",
                        BooleanUtil.toFlag(DeviceStateUtil.hasSimCard(AdCore.context()))
                    )
                    put("hasVpn", BooleanUtil.toFlag(DeviceStateUtil.hasVpn(AdCore.context())))
                    put("hasProxy", BooleanUtil.toFlag(DeviceStateUtil.hasProxy(AdCore.context())))
                }
            )
        },
        onSuccess = {
            it.data.save()
        }
    )

}
