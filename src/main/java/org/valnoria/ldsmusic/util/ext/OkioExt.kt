/*
 * Okio path helpers: one resolves a relative path against the current working directory, and the
 * other moves a file after creating its destination's parent directories.
 */
package org.valnoria.ldsmusic.util.ext

import co.touchlab.kermit.Logger
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

fun FileSystem.absolutePath(path: Path): Path {
    return if (path.isAbsolute) {
        path
    } else {
        canonicalize("".toPath()).resolve(path)
    }
}

fun FileSystem.moveTo(source: Path, destination: Path): Boolean {
    try {
        val destParentDir = destination.parent
        destParentDir?.let { createDirectories(it) }
        // Exceptions, including a move the file system cannot perform atomically, are logged and
        // reported as false.
        atomicMove(source, destination)
        return true
    } catch (e: Exception) {
        Logger.e("Failed to move $source to $destination", e)
        return false
    }
}
