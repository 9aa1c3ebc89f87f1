package org.valnoria.ldsmusic

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import java.io.File
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.valnoria.ldsmusic.ux.startup.StartupActivity
import org.valnoria.stubs.content.ContentServer
import org.valnoria.stubs.download.TransferringDownloadManager

/**
 * The start command (README), not a test: runs the program under Robolectric, its host here, against the
 * stand-ins. The host's part: TestDevice.start (the stand-ins and the device), App Startup's provider runs the app's initializers,
 * the launcher is started and each activity it starts is started in turn. It prints the texts of the screen
 * that start-up ends on and writes its picture to target/start-screen.png.
 * `-Dstart.stopDate=YYYY-MM-DD` gives the stand-in's stop date for this app.
 */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val server = ContentServer()
        System.getProperty("start.stopDate")?.let { server.stopDate = LocalDate.parse(it) }
        server.start()
        TestDevice.start(app, server)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")

        var activity: Activity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()
        // A device's display draws the window each frame; Robolectric draws none, and a screen's images are asked for when drawn
        fun draw(): Bitmap = activity.window.decorView.let { view ->
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }
        var texts = emptyList<String>()
        var unchanged = 0
        for (step in 1..1200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { intent ->
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(type, intent).setup().get()
            }
            draw()
            val now = screenTexts(activity)
            // Start-up ends on another activity, the end-of-life screen in place of the progress, or the error dialog
            val starting = activity.findViewById<View>(R.id.startupProgressBar)?.isShown == true && ShadowDialog.getLatestDialog()?.isShowing != true
            unchanged = if (now == texts && now.isNotEmpty() && !starting) unchanged + 1 else 0
            texts = now
            if (unchanged == 40) break
            Thread.sleep(50)
        }
        println("Screen of ${activity::class.java.name}:")
        texts.forEach { println("  $it") }
        val bitmap = draw()
        val file = File("target/start-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
        TestDevice.stop()
        server.close()
    }
}

/** The semantics nodes of an activity's Compose root as laid out now (texts merged into their clickable parents). */
fun semanticsNodes(activity: Activity): List<SemanticsNode> = semanticsNodes(activity.window.decorView)!!

/** The semantics nodes of every shown window (the activity's, then its menus', sheets' and dialogs'), as [semanticsNodes]. */
fun windowsSemanticsNodes(): List<SemanticsNode> {
    val windowManager = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val windows = windowManager.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(windowManager) as List<View>
    return windows.filter { it.isShown }.flatMap { semanticsNodes(it).orEmpty() }
}

private fun semanticsNodes(window: View): List<SemanticsNode>? {
    fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
    // A lazy list composes its rows while it is laid out
    return root(window)?.apply { measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
}

/** The texts an activity's window and its open dialog show, in drawing order: views' texts and Compose semantics. */
fun screenTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun node(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.children.forEach(::node)
    }
    fun view(view: View) {
        if (!view.isShown) return
        when (view) {
            // A lazy list composes its rows while it is laid out
            is RootForTest -> node(view.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
            is TextView -> if (view.text.isNotEmpty()) texts += view.text.toString()
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { view(view.getChildAt(it)) }
    }
    view(activity.window.decorView)
    (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView?.let(::view)
    return texts
}
