/*
 * Room database base class whose abstract methods each hand out the DAO for one kind of stored
 * data: downloaded catalogs, audio, PDFs and MusicXML, the download queue, and languages. A
 * concrete subclass supplies the DAO instances, so callers reach every table through one
 * AppDatabase object.
 */
package org.valnoria.ldsmusic.model.db.app;

import androidx.room.RoomDatabase;

import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudioDao;
import org.valnoria.ldsmusic.model.db.app.downloadedcatalog.DownloadedCatalogDao;
import org.valnoria.ldsmusic.model.db.app.downloadedmusicxml.DownloadedMusicXmlDao;
import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdfDao;
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItemDao;
import org.valnoria.ldsmusic.model.db.app.language.LanguageDao;

public abstract class AppDatabase extends RoomDatabase {
    @org.jetbrains.annotations.NotNull()
    public static final org.valnoria.ldsmusic.model.db.app.AppDatabase.Companion Companion = new Companion();
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String DATABASE_NAME = "app.db";
    public static final int $stable = 8;
    
    public AppDatabase() {
        super();
    }
    
    /**
     * Accessors are instance methods, so they need an opened database rather than the class.
     */
    public abstract DownloadedCatalogDao downloadedCatalogDao();
    
    public abstract DownloadedAudioDao downloadedAudioDao();
    
    public abstract DownloadedPdfDao downloadedPdfDao();
    
    public abstract DownloadedMusicXmlDao downloadedMusicXmlDao();
    
    public abstract DownloadQueueItemDao downloadQueueItemDao();
    
    public abstract LanguageDao languageDao();
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
