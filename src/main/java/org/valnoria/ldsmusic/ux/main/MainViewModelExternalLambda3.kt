/*
 * Routes a single-argument callback to one MainViewModel action chosen by classId, so one class
 * can stand in for several UI callbacks. Each invoke casts p0 to the type that action takes and
 * forwards it, and a mismatched type throws ClassCastException.
 */
package org.valnoria.ldsmusic.ux.main

@Suppress("IMPLICIT_CAST_TO_ANY", "UNREACHABLE_CODE")
class MainViewModelExternalLambda3(
    private val model: MainViewModel,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? =
        when (classId) {
            3 -> {
                model.removePlayerItem(p0 as Int)
            }
            
            0 -> {
                model.updatePlaybackPosition(p0 as Long)
            }
            
            1 -> {
                model.onAudioVoiceTypeSelected(p0 as org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType)
                // The explicit Unit makes this branch return Unit whatever
                // onAudioVoiceTypeSelected returns.
                Unit
            }
    
            2 -> {
                model.updateShuffleMode(p0 as Boolean)
            }
    
            4 -> {
                model.onTitleClicked(p0 as androidx.media3.common.MediaItem)
            }
    
            5 -> {
                model.updatePlaybackSpeedType(
                    p0 as org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType,
                )
            }
            
            6 -> {
                model.updateCustomPlaybackSpeed(p0 as Float)
            }
            
            else -> {
                // Any id outside 0 to 6 writes p0 straight into the dialog state, with no method
                // call.
                model.dialogUiStateFlow.value = p0 as org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
                Unit
            }
        }
}
