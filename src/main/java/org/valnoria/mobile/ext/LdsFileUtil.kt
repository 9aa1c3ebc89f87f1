/*
 * Deletes files and directories recursively. deleteDirectory empties a directory through
 * cleanDirectory, which calls forceDelete on each entry, and forceDelete calls deleteDirectory
 * again for each subdirectory. deleteQuietly takes the same path but ignores every failure.
 */
@file:JvmName("LdsFileUtil")

package org.valnoria.mobile.ext

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal

fun cleanDirectory(directory: File) {
    if (!directory.exists()) {
        throw IllegalArgumentException("$directory does not exist")
    }
    if (!directory.isDirectory) {
        throw IllegalArgumentException("$directory is not a directory")
    }
    // listFiles returns null on an I/O error instead of throwing, so that case is turned into an
    // IOException here.
    val files = directory.listFiles() ?: throw IOException("Failed to list contents of $directory")
    var exception: IOException? = null
    for (file in files) {
        try {
            forceDelete(file)
        } catch (ioe: IOException) {
            // Deletion carries on after a failure, and only the last IOException is rethrown once
            // every entry has been tried.
            exception = ioe
        }
    }
    if (null != exception) {
        throw exception
    }
}

@Throws(IOException::class)
fun forceDelete(file: File) {
    if (file.isDirectory) {
        deleteDirectory(file)
    } else {
        // Existence is read before delete, so a failed delete can tell a missing file apart from
        // one that could not be removed.
        val filePresent = file.exists()
        if (!file.delete()) {
            if (!filePresent) {
                throw FileNotFoundException("File does not exist: $file")
            }
            throw IOException("Unable to delete file: $file")
        }
    }
}

@Throws(IOException::class)
fun deleteDirectory(directory: File) {
    if (!directory.exists()) {
        return
    }
    cleanDirectory(directory)
    if (!directory.delete()) {
        throw IOException("Unable to delete directory $directory.")
    }
}

fun deleteQuietly(file: File?) {
    if (null == file) {
        return
    }
    try {
        if (file.isDirectory) {
            cleanDirectory(file)
        }
    } catch (_: Exception) {
    }
    try {
        file.delete()
    } catch (_: Exception) {
    }
}

private val hundred = BigDecimal.valueOf(100)
private val thousand = BigDecimal.valueOf(1000)
/**
 * Each scale is a thousand times the one before it, so septillion ends up as 10^24.
 */
private val million = thousand * thousand
private val billion = thousand * million
private val trillion = thousand * billion
private val quadrillion = thousand * trillion
private val quintillion = thousand * quadrillion
private val sextillion = thousand * quintillion
private val septillion = thousand * sextillion
