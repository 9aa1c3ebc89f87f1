/*
 * Keeps an updated string and a URL, Serializable for Java serialization.
 */
package org.valnoria.mobile.about.data

import java.io.Serializable

data class Privacy(
    val updated: String,
    val url: String
) : Serializable
