/*
 * Pairs a readable name with an Android permission or permission-group string.
 */
package org.valnoria.mobile.about.util

data class PermissionDetails(
    val name: String,
    val permission: String
)
