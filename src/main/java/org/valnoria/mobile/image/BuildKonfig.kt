package org.valnoria.mobile.image

/**
 * Build settings of the image loader. CDN_BASE_URL is the image CDN's base address: a setting that
 * starts from the system property "valnoria.cdnBaseUrl" and may be set at run time.
 */
object BuildKonfig {
    @JvmStatic
    var CDN_BASE_URL: String = System.getProperty("valnoria.cdnBaseUrl", "")
}
