/*
 * Reads feedback fields, credentials, a base URL and a JSON list of attachment URIs from the work
 * input, turns each attachment into Base64 text and POSTs everything as JSON to a send endpoint
 * using Basic authentication. doWork runs the whole flow, setupBasicAuth wraps the finished client
 * and encodeImage handles image attachments. One shared companion Json instance decodes the
 * attachment list and encodes the request body. A non-2xx reply or an exception during the call
 * asks WorkManager to retry, until the attempt count reaches 8.
 */
package org.valnoria.mobile.about.work

import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.content.Context
import co.touchlab.kermit.Logger
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.ByteString.Companion.encode
import org.valnoria.mobile.about.util.Attachment
import org.valnoria.mobile.about.util.MimeTypeUtil
import org.valnoria.mobile.network.OkHttpUserAgentInterceptor

/**
 * This worker sends feedback.
 */
class FeedbackWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so attempts 0 through 7 run and the ninth start returns
        // failure instead of scheduling another retry.
        if (runAttemptCount >= 8) {
            return Result.failure()
        }

        val username = inputData.getString("KEY_USERNAME") ?: ""
        // The null fallback to an empty string sends a missing key and a blank value into this
        // same check, and require throws IllegalArgumentException for both.
        require(username.isNotBlank()) { "username required for FeedbackWorker" }

        val password = inputData.getString("KEY_PASSWORD") ?: ""
        require(password.isNotBlank()) { "password required for FeedbackWorker" }

        val baseUrl = inputData.getString("KEY_BASE_URL") ?: ""
        require(baseUrl.isNotBlank()) { "baseUrl required for FeedbackWorker" }

        // Interceptors run in the order they are added. setupBasicAuth later rebuilds this client
        // and appends the auth interceptor after logging, so the logged request is the one before
        // the Authorization header is attached.
        val okHttpClient = OkHttpClient.Builder().apply {
            this.connectTimeout(3, TimeUnit.MINUTES)
            this.readTimeout(3, TimeUnit.MINUTES)
            this.addInterceptor(OkHttpUserAgentInterceptor())

            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            this.addInterceptor(loggingInterceptor)
        }.build()
            .setupBasicAuth(username, password)

        // A missing attachments entry decodes from "[]" to an empty list, which leaves the map
        // empty and selects the plain sendAdHoc path.
        val attachments =
            json.decodeFromString(ListSerializer(Attachment.serializer()), inputData.getString("KEY_ATTACHMENTS") ?: "[]")

        // Attachment name -> Base64 encoded content
        val encodedAttachments: MutableMap<String, String> = mutableMapOf()
        attachments.forEach { attachment ->
            val name = attachment.name

            val mimeType = MimeTypeUtil(applicationContext.contentResolver).getMimeType(attachment.value)
            // Only zip, PNG and JPEG produce content. Any other MIME type, or a zip whose stream
            // can't be opened, is stored as an empty string under its name.
            val value = when (mimeType) {
                "application/zip" -> {
                    applicationContext.contentResolver.openInputStream(attachment.value.toUri())?.use { input ->
                        Base64.encodeToString(input.readBytes(), Base64.DEFAULT)
                    } ?: ""
                }
                "image/png" -> { encodeImage(attachment.value, CompressFormat.PNG) }
                "image/jpeg" -> { encodeImage(attachment.value, CompressFormat.JPEG) }
                else -> ""
            }

            // Attachments that share a name overwrite each other in the map, so the last one in
            // the list wins.
            encodedAttachments[name] = value
        }

        val requestBody = FeedbackRequestDto(
            email = inputData.getString("KEY_EMAIL") ?: "",
            fromAddress = inputData.getString("KEY_FROM_ADDRESS") ?: "",
            bounceBack = inputData.getString("KEY_BOUNCE_BACK") ?: "",
            replyTo = inputData.getString("KEY_REPLY_TO") ?: "",
            subject = inputData.getString("KEY_SUBJECT") ?: "",
            html = inputData.getString("KEY_HTML") ?: "",
            text = inputData.getString("KEY_TEXT") ?: "",
            fromPersonal = inputData.getString("KEY_FROM_PERSONAL") ?: "",
            attachments = encodedAttachments,
            senderAddress = inputData.getString("KEY_SENDER_ADDRESS") ?: "",
            senderPersonal = inputData.getString("KEY_SENDER_PERSONAL") ?: "",
        )

        // The attachments variant is chosen whenever the map has any entry, even an entry whose
        // content is empty.
        val url = (inputData.getString("KEY_BASE_URL") ?: "").toHttpUrl()
            .newBuilder()
            .addPathSegments(if (encodedAttachments.isEmpty()) { "v2.0/rest/sendAdHoc" } else { "v2.0/rest/sendAdHoc/attachments" })
            .build()

        val request = Request.Builder()
            .url(url)
            .method("POST", json.encodeToString<FeedbackRequestDto>(
                requestBody
            ).toRequestBody("application/json".toMediaType()))
            .build()

        // use closes the response on both outcomes. execute is synchronous, so the worker waits
        // here for the full reply or a timeout.
        return try {
            okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful)
                    Result.success()
                else
                    Result.retry()
            }
        }
        catch (ex: Exception) {
            // Network and other exceptions are logged and retried, just as an unsuccessful HTTP
            // status is.
            Logger.e("FeedbackWorker.doWork", throwable = ex)
            Result.retry()
        }
    }

    /**
     * Copies this client's configuration and adds an interceptor that puts a Basic Authorization
     * header on every request. The header value is username and password joined by a colon,
     * encoded as ISO-8859-1 bytes and then Base64.
     */
    private fun OkHttpClient.setupBasicAuth(username: String, password: String): OkHttpClient {
        return newBuilder().addInterceptor { chain ->
            val credentials = "$username:$password"
            val basic = "Basic " + credentials.encode(StandardCharsets.ISO_8859_1).base64()
            val request = chain.request().newBuilder()
                .addHeader("Authorization", basic)
            chain.proceed(request.build())
        }.build()
    }

    /**
     * Decodes the image into a Bitmap and compresses it again at quality 100 in the given format,
     * so the bytes sent are a re-encoding of the image and not the original file. A stream that
     * can't be opened or an image that can't be decoded gives "".
     */
    private fun encodeImage(value: String, format: CompressFormat): String {
        val image = applicationContext.contentResolver.openInputStream(value.toUri())?.use { stream ->
            BitmapFactory.decodeStream(stream)
        } ?: return ""
        return ByteArrayOutputStream().use { baOutputStream ->
            image.compress(format, 100, baOutputStream)
            val byteArray = baOutputStream.toByteArray()
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }

    companion object {
        private val json = Json {
            // Lets the attachment JSON carry extra fields without making the decode fail.
            ignoreUnknownKeys = true
            useAlternativeNames = false
        }
    }
}
