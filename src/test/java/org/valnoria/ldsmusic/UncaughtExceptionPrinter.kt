package org.valnoria.ldsmusic

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The test JVM's handler of an exception no thread caught: it prints it, as the JVM does by default. Crashlytics,
 * which the app's logging starts, hands such an exception on to the handler it finds and, finding none, ends the
 * process, which would end the whole test run (build/app/pom.xml gives this listener to Surefire).
 */
class UncaughtExceptionPrinter : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught in $thread:")
            e.printStackTrace()
        }
    }
}
