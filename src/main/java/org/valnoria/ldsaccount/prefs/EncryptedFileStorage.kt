/*
 * Gives DataStore connections to an encrypted preferences file. Each createConnection builds an
 * AES256_GCM master key and pairs it with the lazily resolved backing file and a single-process
 * coordinator on that file.
 */
package org.valnoria.ldsaccount.prefs

import android.content.Context
import androidx.datastore.core.Storage
import androidx.datastore.core.StorageConnection
import androidx.datastore.core.createSingleProcessCoordinator
import androidx.datastore.preferences.core.Preferences
import androidx.security.crypto.MasterKey
import java.io.File

/**
 * DataStore storage whose preferences file is encrypted with EncryptedFile under the app's master
 * key.
 */
class EncryptedFileStorage(
    private val context: Context,
    private val produceFile: () -> File,
) : Storage<Preferences> {

    /**
     * produceFile runs only on first use. Every later connection reuses the same absolute path, so
     * the file and the coordinator always refer to one location.
     */
    private val backingFile: File by lazy { produceFile().absoluteFile }

    override fun createConnection(): StorageConnection<Preferences> {
        val key = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedFileStorageConnection(
            context,
            backingFile,
            key,
            createSingleProcessCoordinator(backingFile),
        ) {}
    }

    companion object {
        const val fileName: String = "oauth_prefs"
    }
}
