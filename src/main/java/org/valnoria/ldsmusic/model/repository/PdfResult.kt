/*
 * An open SongResult carrying a nullable PDF file, by default success with no file.
 */
package org.valnoria.ldsmusic.model.repository

import java.io.File

open class PdfResult(
    state: LoadState = LoadState.Success,
    val pdfFile: File? = null,
) : SongResult(state)
