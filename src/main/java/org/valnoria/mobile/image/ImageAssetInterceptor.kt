/*
 * Rewrites Coil requests whose data is an ImageAssetId or ImageAsset into a CDN URL before the
 * rest of the chain runs. The URL's size segment comes from the pixel size Coil resolved for the
 * request, and its base from the build config. An out-of-memory failure while loading becomes an
 * ErrorResult instead of propagating.
 */
package org.valnoria.mobile.image

import co.touchlab.kermit.Logger
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.size.Dimension
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.valnoria.mobile.data.ImageAssetId

class ImageAssetInterceptor : Interceptor {

    /**
     * Read through a function, so the base is fetched each time a URL is built.
     */
    val baseUrl: () -> String? = {
        BuildKonfig.CDN_BASE_URL
    }

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        var request = chain.request
        // A bare id is wrapped with default settings; any other data passes through unchanged.
        when (val data = request.data) {
            is ImageAssetId -> request = request.newBuilder().data(createRequestUrl(chain, ImageAsset(data))).build()
            is ImageAsset -> request = request.newBuilder().data(createRequestUrl(chain, data)).build()
        }
        return try {
            chain.proceed(request)
        } catch (e: OutOfMemoryError) {
            Logger.e(e) { "Out of Memory requesting image [${request.data}]" }
            ErrorResult(null, request, e)
        }
    }

    fun createRequestUrl(chain: Interceptor.Chain, asset: ImageAsset): HttpUrl {
        val size = chain.size
        // Stays 1 when a dimension is not a pixel count, such as Dimension.Undefined.
        var widthSize = 1
        var heightSize = 1
        val width = size.width
        if (width is Dimension.Pixels) {
            widthSize = width.px
        }
        val height = size.height
        if (height is Dimension.Pixels) {
            heightSize = height.px
        }

        val requestUrl = when {
            asset.imageAssetId == null || asset.imageAssetId.value.isBlank() -> {
                EMPTY_URL
            }
            else -> {
                val imageAssetId = asset.imageAssetId
                val baseUrl = baseUrl()
                // size segment of the image path: confined by width, by height, or best fit in both
                val sizeSegment = when (asset.size) {
                    is ImageAssetSize.ConfinedWidth -> "!${widthSize},"
                    is ImageAssetSize.ConfinedHeight -> "!,${heightSize}"
                    else -> "!${widthSize},${heightSize}"
                }
                // For example, id "a1" at 300 by 200 px with ConfinedWidth gives
                // base/a1/full/!300,/0/default.webp.
                buildString {
                    append(baseUrl)
                    append("/")
                    append(imageAssetId.value)
                    append("/full/")
                    append(sizeSegment)
                    append("/0/default.webp")
                }
            }
        }
        return requestUrl.toHttpUrl()
    }

    companion object {
        private const val EMPTY_URL = ""
    }
}
