package org.valnoria.mobile.about.util

/** Image files a feedback report can carry, by file extension. */
enum class MediaType(val extension: String, val mimeType: String) {
    PNG(".png", "image/png"),
    JPG(".jpg", "image/jpeg"),
    JPEG(".jpeg", "image/jpeg"),
}

/** Other files a feedback report can carry, by file extension. */
enum class ApplicationType(val extension: String, val mimeType: String) {
    ZIP(".zip", "application/zip"),
}
