/*
 * A Coil interceptor that replaces an ImageRenditions request with a plain URL request for the
 * rendition closest to the size Coil resolved, then passes it on down the chain; other requests go
 * through unchanged.
 */
package org.valnoria.mobile.image

import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.size.Dimension
import okhttp3.HttpUrl.Companion.toHttpUrl

class ImageRenditionsInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        var request = chain.request

        val imageRenditions = request.data
        if (imageRenditions is ImageRenditions) {

            val newRequest = request.newBuilder()

            // Each dimension not given in pixels counts as 1; when both are, the 1x1 target picks
            // the smallest rendition with a nonzero area.
            val targetWidth = if (chain.size.width is Dimension.Pixels) (chain.size.width as Dimension.Pixels).px else 1
            val targetHeight = if (chain.size.height is Dimension.Pixels) (chain.size.height as Dimension.Pixels).px else 1

            val url = imageRenditions.getUrl(targetWidth, targetHeight) ?: ""

            newRequest.data(url.toHttpUrl())

            request = newRequest.build()
        } 
        
        return  chain.proceed(request)
    }
}
