/*
 * A song result that carries optional music and sheet rendering data; by default the state is
 * success and both fields are null.
 */
package org.valnoria.ldsmusic.model.repository

class XmlResult(
    state: LoadState = LoadState.Success,
    val musicRenderingData: MusicRenderingData? = null,
    val sheetRenderingData: SheetRenderingData? = null
) : SongResult(state)
