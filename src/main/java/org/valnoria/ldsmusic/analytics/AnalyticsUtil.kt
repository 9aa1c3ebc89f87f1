/*
 * Looks up catalog data for an item or a language and sends "Content Viewed", "Content Listened"
 * or "Search Performed" events as string maps through Analytics. A content-viewed event waits
 * ContentViewed.SEND_TIMEOUT in the caller's scope, and the stored job lets each new call cancel a
 * pending one, so a view is logged only if no other view starts within the timeout. The other two
 * events launch in GlobalScope and return their Job. When the repository lookup returns null, no
 * event is sent.
 */
package org.valnoria.ldsmusic.analytics

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.analytics.Analytics.ContentListened.AudioType
import org.valnoria.ldsmusic.analytics.Analytics.ContentViewed
import org.valnoria.ldsmusic.analytics.Analytics.ContentViewed.ContentType
import org.valnoria.ldsmusic.analytics.Analytics.SearchPerformed.InternetConnectionType
import org.valnoria.ldsmusic.model.db.types.ItemAudioType
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.widget.ViewType
import org.valnoria.mobile.network.NetworkUtil

@Singleton
class AnalyticsUtil @Inject constructor(
    private val analytics: Analytics,
    private val catalogRepository: CatalogRepository,
    private val networkUtil: NetworkUtil
) {
    /**
     * All calls on this singleton share this field, which holds only the latest content-viewed
     * job.
     */
    private var contentViewedAnalyticsJob: Job? = null
    /**
     * Returns as soon as the job is launched, so the given scope decides how long a pending event
     * can live.
     */
    suspend fun logAnalyticContentViewed(itemId: Long, viewType: ViewType, scope: CoroutineScope) {
        // a newer view replaces any event still waiting for the timeout
        contentViewedAnalyticsJob?.cancel()
        contentViewedAnalyticsJob = scope.launch {
            // The delay can be cancelled, so a later call, or the scope ending during the wait,
            // drops this event.
            delay(ContentViewed.SEND_TIMEOUT)

            catalogRepository.getItemAnalyticData(itemId)?.also { itemData ->
                val cvEventMap = hashMapOf<String, String>().apply {
                    put("URI", itemData.itemUri)
                    put("Item URI", itemData.collectionUri)
                    put("Content Language", itemData.locale)
                    put("Content Type", ContentType.fromPrefsViewType(viewType).value)
                }
                analytics.logEvent("Content Viewed", cvEventMap)
            }
        }
    }

    /**
     * The send is not tied to the caller's lifetime, and the returned Job lets callers wait for it
     * or cancel it.
     */
    fun logAnalyticContentListened(itemId: Long, prefsAudioType: ItemAudioType): Job = GlobalScope.launch {
        catalogRepository.getItemAnalyticData(itemId)?.also { itemData ->
            val clEventMap = hashMapOf<String, String>().apply {
                put("URI", itemData.itemUri)
                put("Item URI", itemData.collectionUri)
                put("Content Language", itemData.locale)
                put("Content Type", AudioType.fromPrefsItemAudioType(prefsAudioType).value)
            }
            analytics.logEvent("Content Listened", clEventMap)
        }
    }

    fun logAnalyticSearchPerformed(languageId: Long, searchText: String): Job = GlobalScope.launch {
        catalogRepository.getLocaleByLanguageId(languageId)?.also { locale ->
            val connection = if (networkUtil.isConnected()) InternetConnectionType.CONNECTED else InternetConnectionType.NOT_CONNECTED
            val spEventMap = hashMapOf<String, String>().apply {
                put("Content Language", locale)
                put("Search String", searchText)
                put("Internet Connection", connection.value)
            }
            analytics.logEvent("Search Performed", spEventMap)
        }
    }
}
