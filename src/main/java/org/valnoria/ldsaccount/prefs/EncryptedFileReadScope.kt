/*
 * Reads DataStore preferences through an EncryptedFile and decodes them with
 * FilePreferencesSerializer. Once close has run, the scope refuses to read.
 */
package org.valnoria.ldsaccount.prefs

import androidx.datastore.core.ReadScope
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.security.crypto.EncryptedFile
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads the preferences from the encrypted file; a file not yet written reads as empty.
 */
internal open class EncryptedFileReadScope(
    protected val backingFile: File,
    protected val file: EncryptedFile,
) : ReadScope<Preferences> {

    protected val closed = AtomicBoolean(false)

    override suspend fun readData(): Preferences {
        // After close(), check throws IllegalStateException. The AtomicBoolean makes a close on
        // one thread visible to a read on another.
        check(!closed.get()) { "This scope has already been closed." }
        // The existence test uses the raw backing file, so a file not yet written gives empty
        // preferences without opening the encrypted stream.
        if (!backingFile.exists()) {
            return emptyPreferences()
        }
        return file.openFileInput().use { input -> FilePreferencesSerializer.readFrom(input) }
    }

    override fun close() {
        closed.set(true)
    }
}
