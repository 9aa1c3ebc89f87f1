/*
 * Tests the sleep timer under Robolectric. Scheduling sets an exact alarm with AlarmManager. The
 * test then fires that alarm by handing its saved intent to SleepTimerReceiver, which pauses the
 * player, shows a toast and resets the stored timer. SleepTimerTestApp supplies the receiver's
 * dependencies, so the repository the test writes to is the same one the receiver clears. The
 * second test refuses exact alarms and expects nothing to be scheduled.
 */
package org.valnoria.media.sleeptimer

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import org.valnoria.media.model.datastore.MediaLibraryPreferenceDataSource
import org.valnoria.ldsmusic.TestPlayer
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType
import org.valnoria.media.model.repository.MediaLibraryPlayerRepository
import org.valnoria.mobile.media.ui.SleepTimerReceiver
import org.valnoria.mobile.media.ui.SleepTimerReceiver_GeneratedInjector

/**
 * An application whose component injects the receiver the way the app's singleton component does,
 * with a player that records the calls it gets.
 */
class SleepTimerTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Records each call as a pair whose first part is the method name; the first test reads only
     * those names.
     */
    val player = TestPlayer()
    /**
     * Built on first use, and shared by the test and every receiver this app injects.
     */
    val repository by lazy { MediaLibraryPlayerRepository(MediaLibraryPreferenceDataSource(this)) }
    private val playerApi = player.api

    /**
     * Hilt-generated receivers look up their injector through the application's component, so
     * returning this object routes SleepTimerReceiver's injection here.
     */
    override fun generatedComponent(): Any = object : SleepTimerReceiver_GeneratedInjector {
        override fun injectSleepTimerReceiver(sleepTimerReceiver: SleepTimerReceiver) {
            sleepTimerReceiver.playerApi = playerApi
            sleepTimerReceiver.mediaLibraryPlayerRepository = repository
            // Unconfined starts each launched coroutine on the calling thread, so the receiver's
            // work begins inside onReceive itself.
            sleepTimerReceiver.appScope = CoroutineScope(Dispatchers.Unconfined)
        }
    }
}

@RunWith(ProgramTestRunner::class)
@Config(application = SleepTimerTestApp::class)
class MediaLibrarySleepTimerTest {
    private val app = RuntimeEnvironment.getApplication() as SleepTimerTestApp
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Test
    fun timerSetForFifteenMinutesPausesThePlayerWhenItsAlarmFires() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val sleepTimer = MediaLibrarySleepTimer(app, app.repository)

        val before = System.currentTimeMillis()
        val (scheduled, alarmMs) = sleepTimer.scheduleSleepTimer(MediaLibrarySleepTimerType.MINUTES_15.minutes)
        // Stored by the test so that the receiver's reset to OFF and 0 later shows up as a change
        // in the repository's flows.
        app.repository.setSleepTimerType(MediaLibrarySleepTimerType.MINUTES_15)
        app.repository.setSleepTimerMs(alarmMs)

        assertTrue(scheduled)
        assertTrue(sleepTimer.isRunning())
        // Fifteen minutes is 900_000 ms, so the alarm must fall between 900_000 and 905_000 ms
        // after before; the extra 5 s allows for time spent between the two readings.
        assertTrue(alarmMs - before in 15 * 60_000L..15 * 60_000L + 5_000L)
        val alarm = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        assertEquals(alarmMs, alarm.triggerAtTime)
        // The PendingIntent shadow keeps the intent it wraps; the system would deliver exactly
        // this intent when the alarm fires.
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(SleepTimerReceiver::class.java.name, intent.component?.className)

        // The alarm goes off: the system hands its intent to the receiver.
        SleepTimerReceiver().onReceive(app, intent)
        // Runs whatever the receiver posted to the main looper, such as the toast, before the
        // assertions read it.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("onPause"), app.player.calls.map { it.first })
        assertEquals("Sleep timer stopped playback", ShadowToast.getTextOfLatestToast())
        // The repository writes can finish after onReceive returns, so the test waits on the
        // flows, for at most 30 s, instead of reading them once.
        withTimeout(30_000) {
            app.repository.mediaLibrarySleepTimerTypeFlow.first { it == MediaLibrarySleepTimerType.OFF }
            app.repository.sleepTimerMsFlow.first { it == 0L }
        }
        // Without this, the block would end with withTimeout's value, a Long, and the JUnit test
        // method would no longer return void.
        Unit
    }

    @Test
    fun timerIsNotSetWhenExactAlarmsAreRefused() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val sleepTimer = MediaLibrarySleepTimer(app, app.repository)

        // With exact alarms refused, even a 30-minute request must report false, leave the timer
        // stopped and schedule no alarm.
        val (scheduled, _) = sleepTimer.scheduleSleepTimer(30)

        assertFalse(scheduled)
        assertFalse(sleepTimer.isRunning())
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm())
    }
}
