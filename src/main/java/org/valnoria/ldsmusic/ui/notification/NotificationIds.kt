/*
 * Gives each app notification a fixed integer id.
 */
package org.valnoria.ldsmusic.ui.notification

enum class NotificationIds(val notificationId: Int) {
    MEDIA_PLAYBACK(10),
}
