/*
 * Enables multidex class loading as soon as the application's base context is attached.
 */
package com.ralterix.recipemaster

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

class MainApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Placed after super, which supplies the context that installation needs.
        MultiDex.install(this)
    }
}
