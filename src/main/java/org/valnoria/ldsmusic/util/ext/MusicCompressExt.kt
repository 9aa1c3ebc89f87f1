/*
 * Unpacks compressed files onto disk. One function streams an XZ file into a single target file,
 * and the other extracts a ZIP archive into a freshly emptied directory. Both log failures and
 * return a Boolean instead of throwing, so callers must check the result.
 */
package org.valnoria.ldsmusic.util.ext

import co.touchlab.kermit.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile
import org.tukaani.xz.XZInputStream

fun File.decompressXz(targetFile: File): Boolean {
    Logger.i("decompressXz source: ${absolutePath} target: ${targetFile.absolutePath}")
    return try {
        val startTime = System.currentTimeMillis()
        inputStream().use { fileInputStream ->
            XZInputStream(fileInputStream).use { decompressedInputStream ->
                FileOutputStream(targetFile).use { fileOutputStream ->
                    decompressedInputStream.copyTo(fileOutputStream)
                    fileOutputStream.flush()
                }
            }
        }
        val endTime = System.currentTimeMillis()
        Logger.d("Xz uncompress ${endTime - startTime}ms [${absolutePath}] -> [${targetFile.absolutePath}])")
        // Success is judged by whether the target exists after the copy. An exception anywhere,
        // including one from a corrupt stream, yields false.
        targetFile.exists()
    } catch (e: Exception) {
        Logger.e("Failed to decompress xz file [${name}]", e)
        false
    }
}

fun unZip(sourceFile: File, targetDir: File): Boolean {
    val destinationPath = targetDir.absolutePath

    // Any existing target directory is deleted first, so extraction always starts from an empty
    // directory and no stale files from an earlier archive remain.
    if (targetDir.exists()) {
        val deleteSuccess = targetDir.deleteRecursively()
        if (!deleteSuccess) {
            Logger.e("Unzip: Failed to delete existing target directory [${targetDir.absolutePath}]")
            return false
        }
    }

    if (!targetDir.exists() && !targetDir.mkdirs()) {
        Logger.e("Unzip: Cannot create target directory: [$destinationPath]")
        return false
    }

    try {
        // The trailing separator stops a sibling such as "music2" from passing the prefix check
        // against "music".
        val canonicalTargetPath = File(destinationPath).canonicalPath + File.separator
        ZipFile(sourceFile).use { zipFile ->
            for (entry in zipFile.entries().asSequence()) {
                if (!entry.isDirectory) {
                    val entryDestination = File(destinationPath, entry.name).let {
                        // Reject entries that would be written outside the target directory
                        if (!it.canonicalPath.startsWith(canonicalTargetPath)) {
                            throw IOException("Zip entry outside of target directory: ${entry.name}")
                        }
                        // Parent directories are created for each file because an archive need not
                        // list a directory entry before the files inside it.
                        it.parentFile.mkdirs()
                        it
                    }
                    zipFile.getInputStream(entry).use { input ->
                        entryDestination.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                } else {
                    File(destinationPath, entry.name).mkdirs()
                }
            }
        }
        return true

    } catch (e: Exception) {
        // An entry that escapes the target also ends up here, and any files already extracted stay
        // in place.
        Logger.e("Error unzipping file [${sourceFile.absolutePath}] -> [${targetDir.absolutePath}]", e)
        return false
    }
}
