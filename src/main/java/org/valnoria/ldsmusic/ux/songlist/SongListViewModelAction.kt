/*
 * Wraps one song-list view model command as a no-argument callback, picked by the id given at
 * construction, so a single class can supply several UI actions.
 */
package org.valnoria.ldsmusic.ux.songlist

class SongListViewModelAction(
    private val viewModel: SongListViewModel,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        // Ids 0 and 1 both start play-all and differ only in the flag passed; 5 dismisses the
        // dialog and then pops the back stack; 7 through 12 and any unknown id only dismiss the
        // dialog.
        when (id) {
            0 -> {
                viewModel.onPlayAll(true)
            }

            1 -> {
                viewModel.onPlayAll(false)
            }

            2 -> {
                viewModel.onDownloadOrRemoveItems()
            }

            3 -> {
                viewModel.onAddSongsToPlaylistSelected()
            }

            4 -> {
                viewModel.onShareClicked()
            }

            5 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
                viewModel.popBackStack()
            }

            6 -> {
                viewModel.onSharedPlaylistShareClicked()
            }

            7 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
            }

            8 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
            }

            9 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
            }

            10 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
            }

            11 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
            }

            12 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
            }

            else -> {
                viewModel.dialogUiStateFlow.dismissDialog()
            }
        }
    }
}
