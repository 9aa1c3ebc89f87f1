package org.valnoria.mobile.download

/**
 * What a DownloadManager request is made from: the notification title, the source URL and the
 * destination file: URI.
 */
public data class DownloadRequestData(
    val title: String,
    val sourceUri: String,
    val destinationUri: String,
)
