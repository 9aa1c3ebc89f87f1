/*
 * Holds one module's license entry decoded by kotlinx.serialization, and because every field
 * defaults to null, absent JSON keys decode without error.
 */
package org.valnoria.mobile.about.ux.about

import kotlinx.serialization.Serializable

@Serializable
internal data class LicenseDto(
    val moduleName: String? = null,
    val moduleUrl: String? = null,
    val moduleVersion: String? = null,
    val moduleLicense: String? = null,
    val moduleLicenseUrl: String? = null
)
