package org.valnoria.ldsmusic.model.webservice.mobilecdn

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

// Reads the response body as the list of stop info items.
internal val readStopInfoItems: suspend (HttpResponse) -> List<StopInfoItemDto> = { response ->
    response.body<List<StopInfoItemDto>>()
}
