package org.valnoria.ldsmusic.model.webservice.mobilecdn

import io.ktor.client.HttpClient
import io.ktor.client.plugins.resources.get
import io.ktor.client.statement.HttpResponse

// Issues a GET request for the stop info resource through the Resources plugin.
internal val fetchStopInfo: suspend (HttpClient) -> HttpResponse = { client ->
    client.get(MobileCdnService.AppStopInfo())
}
