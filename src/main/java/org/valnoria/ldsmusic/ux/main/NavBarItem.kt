/*
 * Pairs each of four tabs with a navigation route, a filled Material icon and a string resource
 * for its label, so a tab's destination, icon and text are looked up from one constant.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Topic
import androidx.compose.ui.graphics.vector.ImageVector
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ux.catalogs.CatalogsRoute
import org.valnoria.ldsmusic.ux.downloads.DownloadsRoute
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.ldsmusic.ux.topics.TopicsRoute
import org.valnoria.mobile.navigation.NavigationRoute

/**
 * The tabs of the main navigation bar, each with the route it opens.
 */
enum class NavBarItem(val route: NavigationRoute, val icon: ImageVector, @StringRes val labelResId: Int) {
    /**
     * CatalogsRoute is constructed once, when the enum is loaded, so this tab always opens the
     * route with its default arguments.
     */
    Library(CatalogsRoute(), Icons.Filled.LibraryMusic, R.string.navigation_tab_library),
    /**
     * TopicsRoute is a data object, so the instance is shared and compares equal to any other use
     * of it.
     */
    Topics(TopicsRoute, Icons.Filled.Topic, R.string.navigation_tab_topics),
    /**
     * The auto-mirrored icon flips horizontally in right-to-left layouts.
     */
    Playlists(PlaylistsRoute(), Icons.AutoMirrored.Filled.PlaylistPlay, R.string.navigation_tab_playlists),
    Downloads(DownloadsRoute, Icons.Filled.Download, R.string.navigation_tab_downloads),
}
