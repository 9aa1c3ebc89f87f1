package org.valnoria.ldsaccount.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.ReadScope
import androidx.datastore.core.StorageConnection
import androidx.datastore.core.WriteScope
import androidx.datastore.core.use
import androidx.datastore.preferences.core.Preferences
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps one preference file encrypted with the given key, and moves the old file aside while a new
 * one is written.
 */
class EncryptedFileStorageConnection(
    private val context: Context,
    private val backingFile: File,
    private val key: MasterKey,
    override val coordinator: InterProcessCoordinator,
    private val onClose: () -> Unit
) : StorageConnection<Preferences> {

    private val closed = AtomicBoolean(false)
    private val transactionMutex = Mutex()

    override fun close() {
        // The flag is set before onClose runs, so later reads and writes fail the check. Calls
        // already inside a scope are not stopped.
        closed.set(true)
        onClose()
    }

    @Suppress("DEPRECATION")
    override suspend fun <R> readScope(block: suspend ReadScope<Preferences>.(locked: Boolean) -> R): R {
        check(!closed.get()) { "StorageConnection has already been disposed." }
        // The same mutex guards writeScope, so a read never sees the file while it is moved aside.
        // This is why the block is told it holds the lock.
        transactionMutex.withLock {
            // open the file and run the block here. This wraps any GeneralSecurityException or IOExceptions in a CorruptionException
            return try {
                val encryptedFile = EncryptedFile.Builder(context, backingFile, key, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
                EncryptedFileReadScope(backingFile, encryptedFile).use { fileReadScope ->
                    block(fileReadScope, true)
                }
            } catch (e: GeneralSecurityException) {
                // DataStore hands CorruptionException to its corruption handler, so a key that no
                // longer decrypts leads to replaced data instead of a failed read.
                throw CorruptionException("Encryption GeneralSecurityException", e)
            } catch (e: IOException) {
                throw CorruptionException("Encryption IOException", e)
            }
        }
    }

    override suspend fun writeScope(block: suspend WriteScope<Preferences>.() -> Unit) {
        check(!closed.get()) { "StorageConnection has already been disposed." }

        // The parent directory must exist before the rename and the new write. A failure here is
        // ignored and shows up later as an IOException.
        backingFile.parentFile?.mkdirs()

        transactionMutex.withLock {
            // Here we must follow a pattern like this
            //  - rename old file
            //  - write new file
            //  - delete old file.
            //
            //  this means if the write fails, we keep the data from the old file
            //  this also means we must be able to find the old file to roll back
            val scratchFile = File("${backingFile.absolutePath}.tmp")
            // A scratch file left from an earlier failed write would block the rename below, so it
            // is removed first.
            if (scratchFile.exists()) {
                scratchFile.delete()
            }

            try {
                // first rename the backing file.
                // If backing file doesn't exist, we can just write directly.
                if (backingFile.exists()) {
                    // The old file has to be moved aside because the encrypted output cannot be
                    // opened over an existing file. A failed rename throws before anything is
                    // written.
                    if (!backingFile.renameTo(scratchFile)) {
                        throw IOException("Failed to rename backing file to scratch file")
                    }
                }

                // create our scope object
                val encryptedFile = EncryptedFileWriteScope(
                    backingFile,
                    EncryptedFile.Builder(context, backingFile, key, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
                )
                encryptedFile.use { fileWriteScope ->
                    block(fileWriteScope)
                }

                // look for the new file.
                if (backingFile.exists()) {
                    // The new backing file was written, delete the scratch file, rolling forward.
                    scratchFile.delete()
                } else {
                    // we overwrote the backing file. BUT now need to roll back.
                    scratchFile.renameTo(backingFile)
                    // This is caught by the handler below. The scratch file is already renamed
                    // back by then, so the handler only rethrows.
                    throw IOException("Backing file failed to generate a new file. Re-using old file, changes will be lost!")
                }
            } catch (exception: Exception) {
                // We need to roll back, if possible
                if (scratchFile.exists()) {
                    // With the scratch file, we roll back into place!
                    // We also have to NUKE the write file
                    if (backingFile.exists()) {
                        // if can't delete, not much we can do. we fix forward
                        backingFile.delete()
                    }
                    // If the old file cannot be put back, it is deleted and the stored preferences
                    // are lost.
                    if (!scratchFile.renameTo(backingFile)) {
                        // we TRULY exploded.
                        scratchFile.delete()
                        throw IOException("Failed to rename old scratch file to backing file, storage lost", exception)
                    }
                }
                // at this point we either rolled back, or have unmodified original file. re-throw.
                throw exception
            }
        }
    }
}
