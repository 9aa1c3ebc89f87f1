package org.valnoria.ldsaccount.ux.okta

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.valnoria.ldsaccount.util.AccountJson
import org.valnoria.ldsaccount.util.LegalDataDto

/**
 * GETs the legal dates document and decodes it. A failed reply or a missing body is an IOException,
 * which loadLegalText turns into the notice without dates.
 */
internal fun OkHttpClient.requestLegalData(request: Request): LegalDataDto =
    newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw IOException("Legal dates request failed: ${response.code}")
        val body = response.body?.string() ?: throw IOException("Legal dates reply has no body")
        AccountJson.json.decodeFromString(LegalDataDto.serializer(), body)
    }
