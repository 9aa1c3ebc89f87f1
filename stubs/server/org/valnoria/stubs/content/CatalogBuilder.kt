/*
 * Part of the content-server stand-in (see ContentServer): builds one language's catalog database, in
 * the schema of the app's CatalogDatabase_Impl (data/catalog/schema.sql), from that language's SQL
 * (data/catalog/{lang}.sql), and XZ-compresses it as the app downloads it. Runs on Android's SQLite
 * (a Robolectric test).
 */
package org.valnoria.stubs.content

import android.database.sqlite.SQLiteDatabase
import java.io.ByteArrayOutputStream
import java.io.File
import org.tukaani.xz.LZMA2Options
import org.tukaani.xz.XZOutputStream

class CatalogBuilder(private val schemaSql: String, private val workDir: File) {

    class Catalog(val version: Long, val xz: ByteArray)

    /**
     * Media and image urls in the data are relative; [mediaBase] (the server's own address) is put in
     * front of them. [mediaSizes] gives the size of each served media file by its relative url.
     */
    fun build(lang: String, dataSql: String, mediaBase: String, mediaSizes: Map<String, Long>): Catalog {
        val dbFile = File(workDir, "catalog-$lang.db")
        SQLiteDatabase.deleteDatabase(dbFile)
        val db = SQLiteDatabase.openDatabase(
            dbFile.path,
            null,
            SQLiteDatabase.CREATE_IF_NECESSARY or SQLiteDatabase.NO_LOCALIZED_COLLATORS,
        )
        val version = try {
            db.version = 1
            db.beginTransaction()
            try {
                (statements(schemaSql) + statements(dataSql)).forEach { db.execSQL(it) }
                for ((url, size) in mediaSizes) {
                    db.execSQL("UPDATE DocumentMedia SET fileSize = ? WHERE url = ?", arrayOf<Any>(size, url))
                }
                db.execSQL("UPDATE DocumentMedia SET url = ? || url", arrayOf<Any>(mediaBase))
                db.execSQL("UPDATE PublicationMedia SET url = ? || url", arrayOf<Any>(mediaBase))
                // A song's HTML names media the same way (a <video>'s poster and source)
                db.execSQL("UPDATE Document SET contentHtml = replace(contentHtml, '=\"media/', '=\"' || ? || 'media/')", arrayOf<Any>(mediaBase))
                // Each rendition line is "WxH,url": the address goes after the comma.
                for (table in listOf("Publication", "Document", "DocumentMedia")) {
                    db.execSQL(
                        "UPDATE $table SET imageRenditions = replace(imageRenditions, ',', ',' || ?) WHERE imageRenditions IS NOT NULL",
                        arrayOf<Any>(mediaBase),
                    )
                }
                val version = db.rawQuery("SELECT value FROM metadata WHERE `key` = ?", arrayOf("catalogVersion")).use { cursor ->
                    check(cursor.moveToFirst()) { "$lang catalog has no catalogVersion" }
                    cursor.getString(0).toLong()
                }
                db.setTransactionSuccessful()
                version
            } finally {
                db.endTransaction()
            }
        } finally {
            db.close()
        }

        val out = ByteArrayOutputStream()
        XZOutputStream(out, LZMA2Options()).use { it.write(dbFile.readBytes()) }
        SQLiteDatabase.deleteDatabase(dbFile)
        return Catalog(version, out.toByteArray())
    }

    /** Splits a script into statements at a ";" that ends a line; "--" lines are comments. */
    private fun statements(sql: String): List<String> =
        sql.lines().filterNot { it.trimStart().startsWith("--") }.joinToString("\n")
            .split(Regex(";\\s*(\\n|$)")).map { it.trim() }.filter { it.isNotEmpty() }
}
