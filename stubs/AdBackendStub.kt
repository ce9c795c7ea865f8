// Stand-in for the ad SDK's backend, which can't be had here and is not rebuilt: a small HTTP server
// on 127.0.0.1 and a free port that answers each path AdApiService posts to, from the request and
// what this device reported before. It serves no real ads.
package stubs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class AdBackendStub : AutoCloseable {
    /** The fields last posted to each path. */
    val requests = ConcurrentHashMap<String, Map<String, String>>()

    /** While set, every answer reports failure. */
    @Volatile
    var failing = false

    private val gson = Gson()
    private val totalCpm = ConcurrentHashMap<String, Int>()
    private val black = ConcurrentHashMap.newKeySet<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        val type = object : TypeToken<Map<String, String>>() {}.type
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/")
            val fields: Map<String, String> = gson.fromJson(exchange.requestBody.reader(), type) ?: emptyMap()
            requests[path] = fields
            val data = if (failing) null else answer(path, fields)
            val body = gson.toJson(
                if (data == null) mapOf("code" to 500, "message" to "request failed: $path")
                else mapOf("code" to 200, "message" to "ok", "data" to data)
            ).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    private fun flag(value: Boolean) = if (value) "1" else "0"

    private fun answer(path: String, fields: Map<String, String>): Any? {
        val oaid = fields["oaid"].orEmpty()
        return when (path) {
            "reportCpm" -> totalCpm.merge(oaid, fields.getValue("cpm").toInt(), Int::plus)
            "reportAdEvent", "reportEvent", "reportSysInfo" -> oaid
            "launchApp" -> mapOf(
                "oaid" to oaid,
                "businessId" to "1001",
                "blackType" to flag(oaid in black),
                "totalCpm" to (totalCpm[oaid] ?: 0),
            )
            "updateBlackId" -> mapOf("isBlack" to flag(fields["isBlack"] == "1" || oaid in black))
            // A rooted device, one with adb, a VPN or a proxy, or one without a SIM card is blacklisted.
            "loadAdSwitchV4", "loadAdSwitchV5" -> {
                val risky = listOf("isRooted", "adbEnabled", "hasVpn", "hasProxy").any { fields[it] == "1" } ||
                    fields["hasSimCard"] == "0"
                if (risky) black.add(oaid)
                mapOf("adSwitch" to flag(!risky), "isBlack" to flag(risky))
            }
            "loadAdLoopConfig" -> mapOf("loopInterval" to 30, "loopCount" to 3)
            "loadRandomSplash", "loadRandomFeed", "loadRandomVideo", "loadRandomInsert" -> {
                val kind = path.removePrefix("loadRandom").lowercase()
                val platform = listOf("1", "2", "3").random()
                mapOf("adNetworkPlatformId" to platform, "adPosition" to kind, "adId" to "$kind-$platform")
            }
            else -> null
        }
    }

    override fun close() = server.stop(0)
}
