/*
 * Supplies the icons and bitmaps that the playback notification and remote views show for the
 * current AudioItem. updateImages starts two asynchronous Coil loads of the item's image
 * renditions, each sized to a square of notificationImageSize. Each successful load stores a
 * bitmap and calls the listener so the owner can refresh its controls. Until a load succeeds, the
 * large notification image falls back to a bundled drawable and the remote-view artwork is null.
 */
package org.valnoria.ldsmusic.media.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.request.ImageRequest

import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.mobile.media.playlistcore.components.image.ImageProvider

class MediaImageProvider(
    val context: Context,
    private val listener: OnImageUpdatedListener,
) : ImageProvider<AudioItem> {

    override val notificationIconRes: Int
        get() {
            // API 21 and above gets the white status-bar drawable, and older versions get the
            // other drawable.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                R.drawable.ic_stat_notify_music_white_24dp
            else
                R.drawable.ic_notification_music
        }

    override val remoteViewIconRes: Int
        get() = R.mipmap.ic_launcher

    private var artworkImage: Bitmap? = null
    private var notificationImage: Bitmap? = null

    /**
     * Side length in pixels, read once per updateImages call, so a change applies to the next
     * call.
     */
    var notificationImageSize: Int = 400

    /**
     * Decoded once at construction and reused whenever no loaded notification image exists.
     */
    private val defaultNotificationImage: Bitmap =
        BitmapFactory.decodeResource(context.applicationContext.resources, R.drawable.ic_notification_music)
    override val largeNotificationImage: Bitmap
        get() = notificationImage ?: defaultNotificationImage

    override val remoteViewArtwork: Bitmap?
        get() = artworkImage

    /**
     * Earlier bitmaps are not cleared, so a failed load leaves the previous item's image in place.
     */
    override fun updateImages(playlistItem: AudioItem) {
        val imageSize = notificationImageSize
        ImageRequest.Builder(context)
            .data(playlistItem.imageRenditions)
            .size(imageSize, imageSize)
            .target(
                onSuccess = { notificationImage = it.toBitmap(); listener.onImageUpdated() }
            )
            .build()
            .also { Coil.imageLoader(it.context).enqueue(it) }

        ImageRequest.Builder(context)
            .data(playlistItem.imageRenditions)
            .size(imageSize, imageSize)
            .target(
                onSuccess = { artworkImage = it.toBitmap(); listener.onImageUpdated() }
            )
            .build()
            .also { Coil.imageLoader(it.context).enqueue(it) }
    }

    interface OnImageUpdatedListener {
        fun onImageUpdated()
    }
}
