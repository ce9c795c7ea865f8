/*
 * Reported-state values kept in the "ad_local" SharedPreferences file, plus Pref, the delegate
 * both caches use. Every access goes through AdCore.context(), so AdCore.init must run first, and
 * the keys are the property names.
 */
package com.caldario.android.ad.repository.localcache

import android.content.Context
import com.caldario.android.ad.core.AdCore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** What this device has reported, kept across starts. */
object AdLocalCache {
    var oaid by Pref("ad_local", "")
    var totalCpm by Pref("ad_local", 0)
    var activeReported by Pref("ad_local", false)
    var reActiveReported by Pref("ad_local", false)
    var reActiveReportTime by Pref("ad_local", 0L)
    var sysInfoReported by Pref("ad_local", false)
    var accessCpmReported by Pref("ad_local", false)
}

/** A value in the SharedPreferences file of AdCore's context, under the property's name. */
internal class Pref<T>(private val file: String, private val default: T) : ReadWriteProperty<Any, T> {
    private fun prefs() = AdCore.context().getSharedPreferences(file, Context.MODE_PRIVATE)

    /**
     * A key never written reads as the default; the cast to T is unchecked, so a stored value of
     * another type only fails where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>) = prefs().all[property.name] as T? ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val editor = prefs().edit()
        // Only String, Int, Long and Boolean are written, which are the types of every cache
        // property.
        when (value) {
            is String -> editor.putString(property.name, value)
            is Int -> editor.putInt(property.name, value)
            is Long -> editor.putLong(property.name, value)
            is Boolean -> editor.putBoolean(property.name, value)
        }
        // apply() updates the in-memory copy at once and writes the file later, so the next read
        // already sees the value.
        editor.apply()
    }
}
