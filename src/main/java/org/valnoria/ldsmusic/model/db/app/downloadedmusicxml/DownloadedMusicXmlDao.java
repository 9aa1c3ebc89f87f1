package org.valnoria.ldsmusic.model.db.app.downloadedmusicxml;

import kotlin.coroutines.Continuation;

/**
 * Every call suspends, and its result arrives through the continuation passed last.
 */
public interface DownloadedMusicXmlDao {

    Object findAll(Continuation continuation);

    Object upsert(DownloadedMusicXml downloadedMusicXml, Continuation continuation);

    Object getDownloadedMusicXml_Vau8050(String documentId, String versionNumber, Continuation continuation);
}
