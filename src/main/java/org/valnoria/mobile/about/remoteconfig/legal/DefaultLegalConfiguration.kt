package org.valnoria.mobile.about.remoteconfig.legal

/**
 * The legal values shown until the legal config gives others.
 */
object DefaultLegalConfiguration {
    const val COPYRIGHT_YEAR = 2025
}
