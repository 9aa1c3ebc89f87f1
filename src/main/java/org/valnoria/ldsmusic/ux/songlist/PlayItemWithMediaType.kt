package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

/**
 * Plays the song last with the media type p1 picked (use case arg0, locale arg1, document
 * arg2).
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 6).
 */
internal fun playLastWithMediaType(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val mediaType: DocumentMediaType = p1 as DocumentMediaType
    PlayLastUseCase.playLastWithMediaType(arg0 as PlayLastUseCase, arg1 as String, arg2 as String, mediaType)
    return Unit
}

/**
 * Plays the song next with the media type p1 picked (use case arg0, locale arg1, document
 * arg2).
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 7).
 */
internal fun playNextWithMediaType(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Any? {
    val mediaType: DocumentMediaType = p1 as DocumentMediaType
    PlayNextUseCase.playNextWithMediaType(arg0 as PlayNextUseCase, arg1 as String, arg2 as String, mediaType)
    return Unit
}
