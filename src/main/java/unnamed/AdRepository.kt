/*
 * Interface that callers fetch from ServiceLocator after AdCore.init; the tests show that
 * failures, even with the backend down, come back as failed Results rather than exceptions.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The ad SDK's calls to its backend; each gives the answer's data, or the failure.
 */
interface AdRepository {
    suspend fun reportCpm(adNetworkPlatformId: String, cpm: Int, adPosition: AdEvent.AdPosition): Result<Any?>
    suspend fun reportAdEvent(
        requestId: String,
        eventType: AdEvent.EventType,
        adNetworkPlatformId: String,
        adPosition: AdEvent.AdPosition,
        cpm: Int,
        errorCode: String,
    ): Result<Any?>
    suspend fun launchApp(oaid: String): Result<LaunchAppData>
    suspend fun updateBlackId(): Result<BlackIdData>
    suspend fun loadRandomSplash(): Result<RandomAdData>
    suspend fun loadRandomFeed(): Result<RandomAdData>
    suspend fun loadRandomVideo(): Result<RandomAdData>
    suspend fun loadRandomInsert(): Result<RandomAdData>
    /**
     * The Flow variants post nothing until collected, and each collection makes one request.
     */
    fun loadAdSwitchV4(): Flow<Result<AdSwitchData>>
    fun loadAdSwitchV5(oaid: String): Flow<Result<AdSwitchData>>
    suspend fun loadAdLoopConfig(): Result<AdLoopConfigData>
    /**
     * The tests show these three set activeReported, reActiveReported and accessCpmReported in
     * turn after a successful report.
     */
    suspend fun reportActive(): Result<Any?>
    suspend fun reportReactive(): Result<Any?>
    suspend fun reportAccessCpm(): Result<Any?>
    suspend fun reportSysInfo(): Result<Any?>
}
