package org.valnoria.ldsmusic.work

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The tests' one WorkManager set-up: each test gets a WorkManager of its own on an in-memory database, and its work
 * ends with the test. A worker of an earlier test that ended later would post its end to this test's main looper,
 * where it would reach a database closed by then.
 */
object TestWorkManager {
    private val direct = Executor { it.run() }
    // WorkManager's own bookkeeping runs on one thread, as its default task executor does: run on the calling thread, its
    // serial queue would run the next task while holding its lock, and deadlock with a main thread that ends a worker
    private val tasks = Executors.newSingleThreadExecutor { Thread(it, "WorkManager tasks").apply { isDaemon = true } }
    private var installed: WorkManagerImpl? = null
    // Open while its WorkManager is installed
    private var open = AtomicBoolean(false)

    /** Puts a new WorkManager in place of any other; its workers run on [executor], built by [workerFactory] (WorkManager's own when null). */
    fun install(context: Context, workerFactory: WorkerFactory? = null, executor: Executor = direct) {
        val builder = Configuration.Builder().setExecutor(executor).setTaskExecutor(direct)
        val configuration = (if (workerFactory == null) builder else builder.setWorkerFactory(workerFactory)).build()
        val gate = AtomicBoolean(true).also { open = it }
        installed = TestWorkManagerImpl(context, configuration, WorkManagerTaskExecutor { task -> tasks.execute { if (gate.get()) task.run() } })
            .also { WorkManagerImpl.setDelegate(it) }
    }

    /** Cancels the work of the installed WorkManager, lets its workers end (running what [drain] holds), then drops it. */
    fun uninstall(drain: () -> Unit = {}) {
        val workManager = installed ?: return
        installed = null
        workManager.cancelAllWork().result.get()
        for (attempt in 1..600) {
            drain()
            shadowOf(Looper.getMainLooper()).idle()
            // What the main looper handed on (a met constraint starts work) has its bookkeeping done before the database closes
            tasks.submit {}.get()
            if (!workManager.processor.hasWork()) break
            Thread.sleep(50)
        }
        WorkManagerImpl.setDelegate(null)
        // Bookkeeping it hands on later is dropped. Its in-memory database is left open: closing it raced with such a task
        open.set(false)
    }
}
