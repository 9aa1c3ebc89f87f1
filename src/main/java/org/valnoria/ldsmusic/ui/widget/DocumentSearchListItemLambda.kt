/*
 * Stores a composable lambda that stacks four DocumentSearchListItem rows in a Column. Each row
 * takes its title from a separate Modifier-taking lambda declared in this package. The rows differ
 * in which match flag they set and whether they pass a subtitle.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import org.valnoria.ldsmusic.model.data.MediaId

@Suppress("ktlint")
internal val documentSearchListItemLambda =
    @androidx.compose.runtime.Composable
    {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The rows take title lambdas in reverse order, 4 down to 1. Every one of them shows
            // the same text.
            DocumentSearchListItem(
                id = MediaId("1"),
                subtitle = "Hello world",
                titleSearchMatched = true,
                titleContent = documentSearchTitleLambda4
            )
            DocumentSearchListItem(
                id = MediaId("2"),
                subtitle = "Hello world",
                subtitleSearchMatched = true,
                titleContent = documentSearchTitleLambda3
            )
            // Neither match flag is set here, so both keep their defaults.
            DocumentSearchListItem(
                id = MediaId("3"),
                subtitle = "Where the <b>text</b> was found",
                titleContent = documentSearchTitleLambda2
            )
            // This row passes no subtitle and no match flag.
            DocumentSearchListItem(
                id = MediaId("4"),
                titleContent = documentSearchTitleLambda1
            )
        }
    }
