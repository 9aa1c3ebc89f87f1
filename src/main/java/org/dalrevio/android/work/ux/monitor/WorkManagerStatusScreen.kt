/*
 * Shows a live list of WorkManager work. The view model turns each WorkInfo update into one text
 * line per work item. The composable collects that flow while its lifecycle is at least STARTED
 * and renders each line as a list item under a top bar with a back button. The list is rebuilt
 * whenever WorkManager emits new work infos.
 */
package org.dalrevio.android.work.ux.monitor

import android.app.Application
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The work WorkManager knows (of every state), one line each: its tags (the worker class among
 * them), its state and how many times it has run.
 */
class WorkManagerStatusViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Querying every state includes finished, failed and cancelled work for as long as WorkManager
     * keeps it. Tags are sorted so a line reads the same across updates. For example, tags b and a
     * in state ENQUEUED with no runs give "a, b: ENQUEUED (runs: 0)".
     */
    val workStatusFlow: Flow<List<String>> =
        WorkManager.getInstance(application)
            .getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.entries))
            .map { workInfos ->
                workInfos.map { "${it.tags.sorted().joinToString()}: ${it.state} (runs: ${it.runAttemptCount})" }
            }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkManagerStatusScreen(
    onBackClick: () -> Unit,
    viewModel: WorkManagerStatusViewModel = viewModel(),
) {
    // Starts with an empty list until the first emission. Collection pauses while the lifecycle is
    // below STARTED.
    val workStatus by viewModel.workStatusFlow.collectAsStateWithLifecycle(emptyList())

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("WorkManager Status") },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Items have no key, so they are tracked by position. Lines are plain strings and can
            // repeat.
            items(workStatus) { line ->
                ListItem(headlineContent = { Text(text = line) })
            }
        }
    }
}
