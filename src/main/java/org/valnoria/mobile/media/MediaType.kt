package org.valnoria.mobile.media

/**
 * Media files the player and the attachment picker know, by file extension. UNKNOWN matches any
 * name and stays last.
 */
enum class MediaType(val extension: String, val mimeType: String?) {
    MP3("mp3", "audio/mpeg"),
    M4A("m4a", "audio/mp4"),
    AAC("aac", "audio/aac"),
    OGG("ogg", "audio/ogg"),
    WAV("wav", "audio/wav"),
    FLAC("flac", "audio/flac"),
    MP4("mp4", "video/mp4"),
    M3U8("m3u8", "application/x-mpegURL"),
    JPG("jpg", "image/jpeg"),
    JPEG("jpeg", "image/jpeg"),
    PNG("png", "image/png"),
    WEBP("webp", "image/webp"),
    UNKNOWN("", null),
}
