/*
 * Lists the notification channels the app uses, each with a channel id string, a string resource
 * for its user-visible name and a NotificationManager importance level. GENERAL has default
 * importance and MEDIA_PLAYBACK has low importance, so media notifications arrive without sound.
 * getEntries returns all constants as entries built once from values().
 */
package org.valnoria.ldsmusic.ui.notification;

import android.app.NotificationManager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.valnoria.ldsmusic.R;

public enum NotificationChannels {
    GENERAL("general_channel", R.string.notification_channel_general, NotificationManager.IMPORTANCE_DEFAULT),
    MEDIA_PLAYBACK("media_playback_channel", R.string.notification_channel_media_playback, NotificationManager.IMPORTANCE_LOW);

    /**
     * This is the channel's identity: the system attaches user settings to this id, so changing it
     * produces a separate channel.
     */
    private final String channelId;
    private final int textResId;
    private final int importance;

    NotificationChannels(String channelId, int textResId, int importance) {
        this.channelId = channelId;
        this.textResId = textResId;
        this.importance = importance;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final int getImportance() {
        return this.importance;
    }

    public final int getTextResId() {
        return this.textResId;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
