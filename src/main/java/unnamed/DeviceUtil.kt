/*
 * Small helpers that read device state for reports: flags as "1" or "0" strings, the clock, the
 * root, ADB, SIM, VPN and proxy checks, and the battery state. Each check answers false when the
 * system service or value it needs is absent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File

object BooleanUtil {
    fun toFlag(value: Boolean) = if (value) "1" else "0"
}

object TimeUtil {
    fun currentTimeMillis() = System.currentTimeMillis()
}

object DeviceStateUtil {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

    /**
     * Build.TAGS may be null, and the == true turns that into false; any one su path that exists
     * also counts.
     */
    fun isRooted() = Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }

    /**
     * A missing setting reads as 0, so ADB then counts as off.
     */
    fun isAdbEnabled(context: Context) =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    /**
     * Only SIM_STATE_READY counts, so an absent or locked SIM gives false.
     */
    fun hasSimCard(context: Context) =
        context.getSystemService(TelephonyManager::class.java)?.simState == TelephonyManager.SIM_STATE_READY

    fun hasVpn(context: Context): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // With no active network the capabilities are null and the answer is false.
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    fun hasProxy(context: Context) =
        context.getSystemService(ConnectivityManager::class.java)?.defaultProxy != null ||
            !System.getProperty("http.proxyHost").isNullOrEmpty()
}

object BatteryUtil {
    /** chargingType is BatteryManager's plugged value: 0 unplugged, 1 AC, 2 USB, 4 wireless. */
    data class BatteryInfo(val isCharging: Boolean, val chargingType: Int)

    fun getBatteryInfo(context: Context): BatteryInfo {
        /**
         * Registering a null receiver only returns the sticky battery broadcast and leaves nothing
         * registered; a null intent yields not charging and type 0.
         */
        val intent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        return BatteryInfo(
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
            intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0,
        )
    }
}
