package org.valnoria.ldsmusic

import java.util.concurrent.ConcurrentLinkedQueue
import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner

/**
 * The tests' runner: Robolectric's, where an exception that no thread caught while a test ran fails that test, as it
 * ends the program on a device. The JVM's handler prints and keeps each one and lets the JVM go on to the other tests
 * (Crashlytics, which the app's logging starts, hands such an exception on to the handler it finds and, finding none,
 * would end the whole run).
 */
class ProgramTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun methodBlock(method: FrameworkMethod): Statement {
        val test = super.methodBlock(method)
        return object : Statement() {
            override fun evaluate() {
                uncaught.clear()
                test.evaluate()
                uncaught.poll()?.let { (thread, e) -> throw AssertionError("uncaught in $thread during the test: $e", e) }
            }
        }
    }

    private companion object {
        val uncaught = ConcurrentLinkedQueue<Pair<Thread, Throwable>>()

        init {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught in $thread:")
                e.printStackTrace()
                uncaught += thread to e
            }
        }
    }
}
