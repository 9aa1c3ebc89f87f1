package org.valnoria.ldsmusic.model.prefs

/**
 * The content server (CDN) the catalogs, styles, fonts and language list are read from, picked in
 * developer settings. RemoteConfig.getBaseEndpoint() builds "{baseUrl}/v5/{lane}/" from it.
 *
 * [baseUrl] is a setting: it starts from the system property "valnoria.contentBaseUrl" and may be
 * set at run time (tests and local runs point it at the content server on this machine).
 */
enum class ContentServerType(val lane: String) {
    MCMS_PROD("prod"),
    MCMS_STAGE("stage"),
    MCMS_TEST("test"),
    ;

    var baseUrl: String = System.getProperty("valnoria.contentBaseUrl", "")
}
