/*
 * Passes its state and optional file straight to PdfResult, with success as the default.
 */
package org.valnoria.ldsmusic.model.repository

import java.io.File

class MobilePdfResult(
    state: LoadState = LoadState.Success,
    pdfFile: File? = null,
) : PdfResult(state, pdfFile)
