/*
 * Holds a correlation token, three counts and a map from each key to its list of
 * EWSCodedMessageDto, all optional and null when absent.
 */
package org.valnoria.ldsmusic.model.webservice.playlist.dto

import kotlinx.serialization.Serializable

@Serializable
data class EWSCodedMessagesDto(
    val correlationToken: String? = null,
    val errorMessagesCount: Int? = null,
    val messagesKeyMapCount: Int? = null,
    val messagesCount: Int? = null,
    val messagesKeyMap: Map<String, List<EWSCodedMessageDto>>? = null,
)
