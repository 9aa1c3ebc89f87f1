/*
 * Resolves an incoming deep-link uri to a screen. It formats the uri and picks a language from the
 * lang argument or the saved preference. It then looks for a matching song and, failing that, a
 * collection by inexact match. The lookup runs on a background coroutine, and navigation switches
 * back to the main thread. After a successful navigation routeComplete is set, so when the view is
 * created again the activity finishes instead of routing a second time.
 */
package org.valnoria.ldsmusic.ui.router

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valnoria.ldsmusic.InternalIntents
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.util.UriUtil
import timber.log.Timber
import androidx.navigation.NavDirections
import javax.inject.Inject

@AndroidEntryPoint
class UriRouterFragment : BaseInternalFragment() {

    @Inject lateinit var uriUtil: UriUtil
    @Inject lateinit var catalogRepository: CatalogRepository
    @Inject lateinit var prefs: Prefs
    @Inject lateinit var internalIntents: InternalIntents

    private var routeComplete = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (routeComplete) {
            requireActivity().finish()
            return
        }

        val activity = requireActivity()
        // Without a launch intent the app starts its initial activity instead of routing.
        if (activity.intent == null) {
            Timber.w("intent == null")
            internalIntents.startInitialActivity(requireActivity())
            return
        }

        val origUri = UriRouterFragmentArgs.fromBundle(requireArguments()).uri
        val lang = UriRouterFragmentArgs.fromBundle(requireArguments()).lang
        Timber.d("Received external uri: [%s]  lang: [%s]", origUri, lang)

        // A null uri is only logged, and no navigation happens.
        if (origUri == null) {
            Timber.e("Cannot handle deep link for uri: [$origUri] lang: [${lang}]")
            return
        }

        navigateToUri(origUri, lang)
    }

    private fun navigateToUri(origUri: String, lang: String?): Job {
        // The coroutine runs in GlobalScope on Dispatchers.Default, so it is not cancelled along
        // with the fragment.
        return GlobalScope.launch(Dispatchers.Default) {
            val uri = uriUtil.formatUri(origUri)
            // A locale with no matching language falls back to the saved language, the same as a
            // null lang.
            val languageId = when (lang) {
                null -> prefs.languageId
                else -> catalogRepository.getLanguageIdByLocale(lang) ?: prefs.languageId
            }

            val songMetadata = catalogRepository.findItemByUri(languageId, uri)
            when {
                songMetadata != null -> {
                    val direction = UriRouterFragmentDirections.actionSongsPagerFragment(songMetadata.id, songMetadata.collectionId)
                    navDirection(direction)
                }
                else -> {
                    // If neither a song nor a collection matches, nothing is navigated and
                    // routeComplete stays false.
                    val collectionId = catalogRepository.getCollectionIdByUriInexact(languageId, uri)
                    if (collectionId != null) {
                        val direction = UriRouterFragmentDirections.actionSongListFragment(collectionId)
                        navDirection(direction)
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal suspend fun navDirection(direction: NavDirections) {
        withContext(Dispatchers.Main) {
            findNavController().navigate(direction)
            // This is set on the main thread only after navigate returns, which is where
            // onViewCreated reads it.
            routeComplete = true
        }
    }
}
