/*
 * Wraps a LanguageItem in composable slot lambdas for its title, subtitle and a delete icon. Each
 * function only returns the lambda, so the caller decides where and when it is composed.
 */
package org.valnoria.mobile.ui.compose.material3.language

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

fun LanguageItemContent(languageItem: LanguageItem): @Composable () -> Unit = {
    Text(languageItem.title)
}

fun LanguageItemSubtitleContent(languageItem: LanguageItem): @Composable () -> Unit = {
    Text(languageItem.subtitle)
}

/**
 * The content description puts the item title into a localized delete string for accessibility.
 */
fun DeleteLambda(languageItem: LanguageItem): @Composable () -> Unit = {
    Icon(Icons.Default.Delete, stringResource(R.string.uikit_accessibility_delete_x, languageItem.title))
}
