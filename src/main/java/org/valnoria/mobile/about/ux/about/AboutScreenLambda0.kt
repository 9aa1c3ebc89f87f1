/*
 * Acts as a click handler whose classId picks the action. With 0 it makes the acknowledgements
 * visible through the view model's flow. With any other value it copies the stored app instance id
 * to the system clipboard.
 */
package org.valnoria.mobile.about.ux.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import org.valnoria.ldsmusic.R

@Suppress("ktlint", "ACCIDENTAL_OVERRIDE")
internal class AboutScreenLambda0(private val model: AboutViewModel, private val classId: Int) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                model._acknowledgementsIsVisibleFlow.value = true
            }
            else -> {
                run {
                    // The id comes from prefs, while aboutUtil's application supplies both the
                    // clipboard service and the app_id label for the clip.
                    val appInstanceId = model.aboutPrefs.appInstanceId
                    with(model.aboutUtil) {
                        val clipboardManager: ClipboardManager = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData: ClipData = ClipData.newPlainText(application.getString(R.string.app_id), appInstanceId)
                        clipboardManager.setPrimaryClip(clipData)
                    }
                }
            }
        }
    }
}
