/*
 * Declares the catalog database as an abstract Room database, so it can't be built directly, whose
 * abstract accessors each hand back the DAO for one group of catalog tables, letting callers reach
 * every query through one database object.
 */
package org.valnoria.ldsmusic.model.db.catalog;

import androidx.room.RoomDatabase;

import org.valnoria.ldsmusic.model.db.catalog.catalogfolder.CatalogFolderDao;
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemDao;
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentDao;
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMediaDao;
import org.valnoria.ldsmusic.model.db.catalog.metadata.MetadataDao;
import org.valnoria.ldsmusic.model.db.catalog.publication.PublicationDao;
import org.valnoria.ldsmusic.model.db.catalog.topic.TopicDao;

abstract public class CatalogDatabase extends RoomDatabase {
    public static final int $stable = 8;

    public abstract CatalogFolderDao catalogFolderDao();

    public abstract CatalogFolderItemDao catalogFolderItemDao();

    public abstract DocumentDao documentDao();

    public abstract DocumentMediaDao documentMediaDao();

    /**
     * The only query behind this accessor, shown in MetadataDao_Impl, reads the catalogVersion
     * row.
     */
    public abstract MetadataDao metadataDao();

    public abstract PublicationDao publicationDao();

    public abstract TopicDao topicDao();
}
