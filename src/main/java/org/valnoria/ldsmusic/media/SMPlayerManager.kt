/*
 * Extends the shared PlayerManager with analytics and passes the context, scope and dispatcher
 * straight to the base class. When an item starts playing, it logs one "Content Listened" event
 * built from that item's fields.
 */
package org.valnoria.ldsmusic.media

import android.content.Context
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.mobile.media.Playable
import org.valnoria.mobile.media.PlayerManager

class SMPlayerManager(
    private val analytics: Analytics,
    context: Context,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
) : PlayerManager(
    applicationContext = context,
    coroutineScope = scope,
    mainDispatcher = dispatcher,
) {

    override fun postMediaStarted(playable: Playable) {
        // Only AudioItem exposes the publication, asset and content-type fields, so any other
        // Playable is silently skipped and produces no event.
        val audioItem = playable as? AudioItem ?: return

        analytics.logEvent(
            "Content Listened",
            mapOf(
                "Slug" to audioItem.documentId.value,
                "Publication ID" to audioItem.publicationId.value,
                "Content Language" to Locale(audioItem.locale.value).displayName,
                "Content Language Code" to audioItem.locale.value,
                "Content Type" to audioItem.contentType,
                "Asset ID" to audioItem.assetId.value,
                "Media Url" to audioItem.mediaUrl,
            )
        )
    }
}
