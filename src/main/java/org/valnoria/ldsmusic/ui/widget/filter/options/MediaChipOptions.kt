package org.valnoria.ldsmusic.ui.widget.filter.options

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

/**
 * The media types of all the options, in the options' order.
 */
fun Iterable<MediaChipOption>.toDocumentMediaTypes(): List<DocumentMediaType> = flatMap { it.toDocumentMediaTypes() }
