/*
 * Room database for user-created data, exposing one DAO for playlists and one for the items inside
 * playlists; Room builds the concrete implementation of these abstract accessors.
 */
package org.valnoria.ldsmusic.model.db.userdata;

import androidx.room.RoomDatabase;

import org.valnoria.ldsmusic.model.db.userdata.playlist.PlaylistDao;
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItemDao;

public abstract class UserDataDatabase extends RoomDatabase {
    public static final int $stable = 8;

    public abstract PlaylistDao playlistDao();

    public abstract PlaylistItemDao playlistItemDao();
}
