package org.valnoria.ldsmusic.model.prefs

/**
 * The annotation (playlist sync) server, picked in developer settings. Relative annotation request
 * paths resolve against [baseUrl].
 *
 * [baseUrl] is a setting: it starts from the system property "valnoria.annotationBaseUrl" and may
 * be set at run time.
 */
enum class AnnotationServerType {
    PROD,
    STAGE,
    TEST,
    ;

    var baseUrl: String = System.getProperty("valnoria.annotationBaseUrl", "")
}
