package org.valnoria.mobile.r8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.RealSizeResolver
import coil.size.Size

private val size = Size.ORIGINAL
internal val ZeroConstraints = Dimension.createConstraints(0, 0, 0, 0)

/** Returns [data] if it already is an [ImageRequest], else builds one remembered for the current context. */
@Composable
internal fun requestOf(data: Any?): ImageRequest {
    if (data is ImageRequest) return data
    val context = LocalContext.current
    // Rebuilt only when context or data changes; a passed-in ImageRequest skips remember and keeps
    // the caller's own instance.
    return remember(context, data) {
        ImageRequest.Builder(context).data(data).build()
    }
}

internal val OriginalSizeResolver = RealSizeResolver(size)
