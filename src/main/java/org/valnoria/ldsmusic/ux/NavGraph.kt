/*
 * Builds the app's navigation graph, binding each type-safe route class either to a composable
 * screen or, for video and sign-in, to a separate Activity. NavGraph first attaches a
 * destination-change listener to the controller for as long as it stays in composition. It then
 * hands NavHost the route table, which starts at the catalogs route. Routes whose properties use
 * custom types get a typeMap so Navigation can turn those values into arguments, and a few routes
 * also accept deep links.
 */
package org.valnoria.ldsmusic.ux

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import kotlin.reflect.typeOf
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.ux.catalogs.CatalogsRoute
import org.valnoria.ldsmusic.ux.catalogs.CatalogsScreen
import org.valnoria.ldsmusic.ux.catalogs.typeMap
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsRoute
import org.valnoria.ldsmusic.ux.catalogs.items.CatalogItemsScreen
import org.valnoria.ldsmusic.ux.catalogs.items.typeMap
import org.valnoria.ldsmusic.ux.downloads.DownloadsRoute
import org.valnoria.ldsmusic.ux.downloads.DownloadsScreen
import org.valnoria.ldsmusic.ux.language.LanguageRoute
import org.valnoria.ldsmusic.ux.language.LanguageScreen
import org.valnoria.ldsmusic.ux.language.typeMap
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.ldsmusic.ux.playlist.PlaylistsScreen
import org.valnoria.ldsmusic.ux.playlist.typeMap
import org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistRoute
import org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistScreen
import org.valnoria.ldsmusic.ux.playlist.create.typeMap
import org.valnoria.ldsmusic.ux.playlist.edit.EditPlaylistRoute
import org.valnoria.ldsmusic.ux.playlist.edit.EditPlaylistScreen
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsRoute
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsScreen
import org.valnoria.ldsmusic.ux.playlist.songs.typeMap
import org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistRoute
import org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistScreen
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchRoute
import org.valnoria.ldsmusic.ux.playlist.songs.add.search.AddSongsToPlaylistSearchScreen
import org.valnoria.ldsmusic.ux.search.SearchRoute
import org.valnoria.ldsmusic.ux.search.SearchScreen
import org.valnoria.ldsmusic.ux.search.results.SearchResultScreen
import org.valnoria.ldsmusic.ux.search.results.SearchResultsRoute
import org.valnoria.ldsmusic.ux.search.results.typeMap
import org.valnoria.ldsmusic.ux.settings.SettingsRoute
import org.valnoria.ldsmusic.ux.settings.SettingsScreen
import org.valnoria.ldsmusic.ux.settings.about.AboutRoute
import org.valnoria.ldsmusic.ux.settings.about.AboutScreen
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoRoute
import org.valnoria.ldsmusic.ux.settings.appinfo.AppDevInfoScreen
import org.valnoria.ldsmusic.ux.settings.feedback.FeedbackRoute
import org.valnoria.ldsmusic.ux.settings.feedback.FeedbackScreen
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreen
import org.valnoria.ldsmusic.ux.settings.fonts.FontsScreenRoute
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigRoute
import org.valnoria.ldsmusic.ux.settings.remoteconfig.RemoteConfigScreen
import org.valnoria.ldsmusic.ux.settings.workmanager.WorkManagerStatusRoute
import org.valnoria.ldsmusic.ux.settings.workmanager.WorkManagerStatusScreen
import org.valnoria.ldsmusic.ux.signin.SignInActivity
import org.valnoria.ldsmusic.ux.signin.SignInRoute
import org.valnoria.ldsmusic.ux.songlist.SongListRoute
import org.valnoria.ldsmusic.ux.songlist.SongListScreen
import org.valnoria.ldsmusic.ux.songlist.typeMap
import org.valnoria.ldsmusic.ux.songs.SongPagerScreen
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.ldsmusic.ux.songs.typeMap
import org.valnoria.ldsmusic.ux.topics.TopicScreen
import org.valnoria.ldsmusic.ux.topics.TopicsRoute
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicRoute
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicScreen
import org.valnoria.ldsmusic.ux.topics.songs.typeMap
import org.valnoria.ldsmusic.ux.video.LegacyVideoActivity
import org.valnoria.ldsmusic.ux.video.LegacyVideoRoute
import org.valnoria.ldsmusic.ux.video.VideoActivity
import org.valnoria.ldsmusic.ux.video.VideoRoute
import org.valnoria.mobile.navigation.NavUriLogger

@Composable
public fun NavGraph(navController: NavHostController) {

    // Keyed on navController, so passing a different controller disposes this effect, which
    // removes the listener from the old controller before a fresh one is added to the new one.
    // Without onDispose, the old controller would keep its listener after this composable leaves.
    DisposableEffect(navController) {
        val navUriLogger = NavUriLogger()
        navController.addOnDestinationChangedListener(navUriLogger)
        onDispose { navController.removeOnDestinationChangedListener(navUriLogger) }
    }

    // With no matching deep link, the host opens at a default-constructed CatalogsRoute, so that
    // class must be buildable with no arguments. Every destination receives this same controller,
    // so navigation from any screen stays within this host.
    NavHost(
        navController = navController,
        startDestination = CatalogsRoute(),
    ) {
        // Links that match the LdsMusicUrlAny pattern land on the catalogs screen. The route's
        // typeMap lets its custom-typed properties be rebuilt from link or back-stack arguments.
        composable<CatalogsRoute>(
            typeMap = CatalogsRoute.typeMap(),
            deepLinks = listOf(
                navDeepLink { uriPattern = LdsMusicUrlAny }
            )
        ) { CatalogsScreen(navController) }

        // Routes like this one have neither a typeMap nor deep links, so the app reaches them only
        // by navigating to the route object directly.
        composable<DownloadsRoute> { DownloadsScreen(navController) }

        composable<CatalogItemsRoute>(
            typeMap = CatalogItemsRoute.typeMap(),
            deepLinks = listOf(
                navDeepLink { uriPattern = GetCatalogItemsUrl }
            )
        ) { CatalogItemsScreen(navController) }

        composable<TopicsRoute> { TopicScreen(navController) }

        composable<SongListRoute>(
            typeMap = SongListRoute.typeMap(),
            deepLinks = listOf(
                navDeepLink { uriPattern = GetSongListUrl }
            )
        ) { SongListScreen(navController) }

        composable<SongsByTopicRoute>(
            typeMap = SongsByTopicRoute.typeMap()
        ) { SongsByTopicScreen(navController) }

        // Song pager links matching GetSongsPagerUrl open here directly, so the pager's arguments
        // must be decodable from the link through SongsPagerRoute.typeMap.
        composable<SongsPagerRoute>(
            typeMap = SongsPagerRoute.typeMap(),
            deepLinks = listOf(
                navDeepLink { uriPattern = GetSongsPagerUrl }
            )
        ) { SongPagerScreen(navController) }

        // The map is built inline here: a LegacyLocaleCode property is matched by its exact Kotlin
        // type, and without this entry that value could not be stored as an argument.
        composable<SearchRoute>(
            typeMap = mapOf(typeOf<LegacyLocaleCode>() to NavTypeMaps.legacyLocaleCodeNavType)
        ) { SearchScreen(navController) }

        composable<SearchResultsRoute>(
            typeMap = SearchResultsRoute.typeMap()
        ) { SearchResultScreen(navController) }

        composable<PlaylistsRoute>(
            typeMap = PlaylistsRoute.typeMap()
        ) { PlaylistsScreen(navController) }

        // The name in braces in the pattern is matched to a route argument of the same name, so
        // the link's final path segment fills that argument.
        composable<PlaylistSongsRoute>(
            typeMap = PlaylistSongsRoute.typeMap(),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://www.music-site.example/media/music/playlists/{key}" }
            )
        ) { PlaylistSongsScreen(navController) }

        composable<CreatePlaylistRoute>(
            typeMap = CreatePlaylistRoute.typeMap()
        ) { CreatePlaylistScreen(navController) }

        // The add-songs route and its search route share the non-null PlaylistId mapping, so both
        // need a playlist id to be present.
        composable<AddSongsToPlaylistRoute>(
            typeMap = mapOf(typeOf<PlaylistId>() to NavTypeMaps.playlistIdNavType)
        ) { AddSongsToPlaylistScreen(navController) }

        composable<AddSongsToPlaylistSearchRoute>(
            typeMap = mapOf(typeOf<PlaylistId>() to NavTypeMaps.playlistIdNavType)
        ) { AddSongsToPlaylistSearchScreen(navController) }

        // typeOf keeps nullability, so PlaylistId? is a different map key from PlaylistId. The
        // edit route therefore needs the nullable NavType, which lets the id be absent.
        composable<EditPlaylistRoute>(
            typeMap = mapOf(typeOf<PlaylistId?>() to NavTypeMaps.playlistIdNullableNavType)
        ) { EditPlaylistScreen(navController) }

        composable<AboutRoute> { AboutScreen(navController) }

        composable<LanguageRoute>(
            typeMap = LanguageRoute.typeMap()
        ) { LanguageScreen(navController) }

        composable<LanguageRoute>(
            typeMap = LanguageRoute.typeMap()
        ) { LanguageScreen(navController) }

        composable<AppDevInfoRoute> { AppDevInfoScreen(navController) }

        composable<FeedbackRoute> { FeedbackScreen(navController) }

        composable<RemoteConfigRoute> { RemoteConfigScreen(navController) }

        composable<SettingsRoute> { SettingsScreen(navController) }

        composable<WorkManagerStatusRoute> { WorkManagerStatusScreen(navController) }

        composable<FontsScreenRoute> { FontsScreen(navController) }

        // An activity destination launches the named Activity instead of composing a screen, so
        // that screen runs outside this NavHost's composition.
        activity<LegacyVideoRoute> {
            activityClass = LegacyVideoActivity::class
        }

        // The legacy and current video routes map to different Activity classes. Which player
        // opens depends only on which route object the caller navigates with.
        activity<VideoRoute> {
            activityClass = VideoActivity::class
        }

        activity<SignInRoute> {
            activityClass = SignInActivity::class
        }
    }
}
