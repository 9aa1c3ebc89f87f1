package org.valnoria.ldsmusic.model.db.app.downloadedmusicxml

import androidx.sqlite.SQLiteConnection

/**
 * The downloaded MusicXML of locale arg0 and document arg1 through the dao arg2; p1 is the
 * SQLiteConnection.
 * Repeats DownloadedMusicXmlDao_Impl.getDownloadedMusicXml; nothing calls it.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 9).
 */
internal fun findDownloadedMusicXml(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val connection: SQLiteConnection = p1 as SQLiteConnection
    return DownloadedMusicXmlDao_Impl.queryDownloadedMusicXml(
      arg0 as String,
      arg1 as String,
      arg2 as DownloadedMusicXmlDao_Impl,
      connection,
    )
}
