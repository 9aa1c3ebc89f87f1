/*
 * Implements the empty PublicationMediaDao by keeping the database it is constructed with and
 * reporting that it needs no type converters.
 */
package org.valnoria.ldsmusic.model.db.catalog.publicationmedia;

import androidx.room.RoomDatabase;

public final class PublicationMediaDao_Impl implements PublicationMediaDao {
    public static final int $stable = 8;

    public static final Companion Companion = new Companion();
    private final RoomDatabase __db;

    public PublicationMediaDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    /**
     * Returns an empty list, so this DAO declares no type converters.
     */
    public static java.util.List<kotlin.reflect.KClass<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }

    public static final class Companion {
    }
}
