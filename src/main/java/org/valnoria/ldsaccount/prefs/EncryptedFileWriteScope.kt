package org.valnoria.ldsaccount.prefs

import androidx.datastore.core.WriteScope
import androidx.datastore.preferences.core.Preferences
import androidx.security.crypto.EncryptedFile
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

internal class EncryptedFileWriteScope(
    backingFile: File,
    encryptedFile: EncryptedFile
) : EncryptedFileReadScope(backingFile, encryptedFile), WriteScope<Preferences> {
    /**
     * Fails if this scope was closed, or if the backing file already exists.
     */
    override suspend fun writeData(value: Preferences) {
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

/**
 * Lets the serializer close its sink without closing the file, which is synced after the write.
 */
private class UncloseableOutputStream(private val fileOutputStream: FileOutputStream) : OutputStream() {
    override fun write(b: Int) = fileOutputStream.write(b)
    override fun write(b: ByteArray, off: Int, len: Int) = fileOutputStream.write(b, off, len)
    override fun flush() = fileOutputStream.flush()
    override fun close() {}
}
