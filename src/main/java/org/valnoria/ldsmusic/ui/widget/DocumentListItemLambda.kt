/*
 * Stores a composable lambda that stacks four DocumentListItem rows in a Column, with content at
 * the top and start. Each row has its own MediaId and a title naming its case, and the rows differ
 * in which optional arguments they pass.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.model.data.MediaId

@Suppress("ktlint")
internal val documentListItemLambda =
    @androidx.compose.runtime.Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this row passes a download state. Every row passes null for both
            // isExpandedEnabled and onClickExpanded.
            DocumentListItem(
                id = MediaId("1"),
                title = "Basic mode",
                subtitle = "Hello world",
                downloadState = DownloadState.DOWNLOADED,
                isExpandedEnabled = null,
                onClickExpanded = null
            )
            // downloadState is omitted here, so DocumentListItem's default value applies.
            DocumentListItem(
                id = MediaId("2"),
                title = "Editable mode",
                subtitle = "Hello world",
                isExpandedEnabled = null,
                onClickExpanded = null
            )
            // The subtitle holds literal <b> tags. How they show depends on how DocumentListItem
            // renders the subtitle.
            DocumentListItem(
                id = MediaId("3"),
                title = "Search result example",
                subtitle = "Where the <b>text</b> was found",
                isExpandedEnabled = null,
                onClickExpanded = null
            )
            // The subtitle is omitted, so its default value is used.
            DocumentListItem(
                id = MediaId("4"),
                title = "No subtitle",
                isExpandedEnabled = null,
                onClickExpanded = null
            )
        }
    }
