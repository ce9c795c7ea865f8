/*
 * Declares the POST endpoints of the Retrofit service that AdCore.init builds. Each path is
 * relative, so it is joined to the base URL. Bodies are Map<String, String>, so Gson sends every
 * field as a JSON string: a cpm of 150 goes out as "150". The suspend functions throw on transport
 * errors and on non-2xx HTTP status; the envelope's own code is left to apiCall.
 */
package unnamed

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad backend's endpoints; each posts its fields as a JSON object.
 */
interface AdApiService {
    /**
     * Calls whose answers carry no data are typed Any?, so Gson accepts whatever the data field
     * holds.
     */
    @POST("reportCpm") suspend fun reportCpm(@Body body: Map<String, String>): ApiResponse<Any?>
    @POST("reportAdEvent") suspend fun reportAdEvent(@Body body: Map<String, String>): ApiResponse<Any?>
    @POST("launchApp") suspend fun launchApp(@Body body: Map<String, String>): ApiResponse<LaunchAppData>
    @POST("updateBlackId") suspend fun updateBlackId(@Body body: Map<String, String>): ApiResponse<BlackIdData>
    @POST("loadRandomSplash") suspend fun loadRandomSplash(@Body body: Map<String, String>): ApiResponse<RandomAdData>
    @POST("loadRandomFeed") suspend fun loadRandomFeed(@Body body: Map<String, String>): ApiResponse<RandomAdData>
    @POST("loadRandomVideo") suspend fun loadRandomVideo(@Body body: Map<String, String>): ApiResponse<RandomAdData>
    @POST("loadRandomInsert") suspend fun loadRandomInsert(@Body body: Map<String, String>): ApiResponse<RandomAdData>
    @POST("loadAdSwitchV4") suspend fun loadAdSwitchV4(@Body body: Map<String, String>): ApiResponse<AdSwitchData>
    @POST("loadAdSwitchV5") suspend fun loadAdSwitchV5(@Body body: Map<String, String>): ApiResponse<AdSwitchData>
    @POST("loadAdLoopConfig") suspend fun loadAdLoopConfig(@Body body: Map<String, String>): ApiResponse<AdLoopConfigData>
    @POST("reportEvent") suspend fun reportEvent(@Body body: Map<String, String>): ApiResponse<Any?>
    @POST("reportSysInfo") suspend fun reportSysInfo(@Body body: Map<String, String>): ApiResponse<Any?>
}
