package com.caldario.android.sysinfo

import android.os.Build
import java.io.File

/**
 * Gives device reports a CPU name from the first matching cpuinfo line, so "model name : X" yields
 * "X".
 */
object CpuDataNativeProvider {
    /** The CPU's name from /proc/cpuinfo ("Hardware" or "model name"), else Build.HARDWARE. */
    fun getCpuName(): String = runCatching {
        // A matching line with no ':' yields the whole line; a read error is caught by runCatching
        // and leads to the fallback.
        File("/proc/cpuinfo").readLines()
            .firstOrNull { it.startsWith("Hardware") || it.startsWith("model name") }
            ?.substringAfter(':')?.trim()
    }.getOrNull()?.takeIf { it.isNotEmpty() } ?: Build.HARDWARE
}
