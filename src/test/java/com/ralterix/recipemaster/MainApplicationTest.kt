/*
 * Robolectric test that takes MainActivity through its start, prints what came up, then checks the
 * application class, that something was logged under the "MultiDex" tag, and that the activity
 * ended up resumed.
 */
package com.ralterix.recipemaster

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Starts the app as a launcher would and shows what came up; the README's start command runs it too. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun appStartsWithMultiDexAndResumesMainActivity() {
        // setup() runs create, start and resume and makes the activity visible, the path a
        // launcher start takes.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        val multiDex = ShadowLog.getLogsForTag("MultiDex")
        val stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity)
        // Printing comes before the assertions so the output shows even when one of them fails.
        println("application: ${app.javaClass.name}")
        multiDex.forEach { println("MultiDex: ${it.msg}") }
        println("MainActivity: $stage")
        assertTrue(app is MainApplication)
        assertFalse(multiDex.isEmpty())
        assertEquals(Stage.RESUMED, stage)
    }
}
