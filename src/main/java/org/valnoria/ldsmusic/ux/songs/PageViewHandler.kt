/*
 * Forwards each viewed page index to the view model's page view handling.
 */
package org.valnoria.ldsmusic.ux.songs

private class PageViewHandler(
    private val viewModel: SongsPagerViewModel,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        viewModel.onPageView(it)
    }
}
