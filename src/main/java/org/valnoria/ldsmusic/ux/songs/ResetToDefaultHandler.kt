/*
 * Each invocation triggers the pager view model's reset to default action.
 */
package org.valnoria.ldsmusic.ux.songs

private class ResetToDefaultHandler(
    private val pagerViewModel: SongsPagerViewModel,
) : () -> Unit {
    override fun invoke() {
        pagerViewModel.onResetToDefaultClicked()
    }
}
