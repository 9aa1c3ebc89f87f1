package org.valnoria.mobile.ext

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import okio.FileSystem
import okio.Path
import okio.source

/**
 * Writes the response body to [path] (its parent directory is created first), replacing any file
 * there.
 */
suspend fun HttpResponse.saveBodyToFile(fileSystem: FileSystem, path: Path) {
    path.parent?.let { fileSystem.createDirectories(it) }
    val body = bodyAsChannel().toInputStream().source()
    body.use {
        fileSystem.write(path) {
            writeAll(body)
        }
    }
}
