package org.valnoria.ldsaccount.prefs

import androidx.datastore.core.WriteScope
import androidx.datastore.preferences.core.MutablePreferences
import androidx.security.crypto.EncryptedFile
import java.io.File

internal class EncryptedFileWriteScope(
    backingFile: File,
    encryptedFile: EncryptedFile
) : EncryptedFileReadScope(backingFile, encryptedFile), WriteScope<MutablePreferences> {
    /**
     * Fails if this scope was closed, or if the backing file already exists.
     */
    override suspend fun writeData(value: MutablePreferences) {
        check(!closed.get()) { "This scope has already been closed." }
        // fails with an IOException if the output file already exists
        file.openFileOutput().use { os ->
            FilePreferencesSerializer.writeTo(value, UncloseableOutputStream(os))
            os.flush()
            // The data must reach the disk before writeScope deletes the scratch copy.
            os.fd.sync()
        }
    }
}
