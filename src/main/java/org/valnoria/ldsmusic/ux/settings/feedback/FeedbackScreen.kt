/*
 * Binds the shared feedback screen to this app's view model and navigation, passing lifecycle
 * events to the model.
 */
package org.valnoria.ldsmusic.ux.settings.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.mobile.about.ux.feedback.FeedbackScreen

@Composable
fun FeedbackScreen(
    navController: NavController,
    model: SendFeedbackViewModel = hiltViewModel()
) {
    // Collects only while the lifecycle is at least started.
    val feedbackDetail = model.feedbackDetailFlow.collectAsStateWithLifecycle()
    FeedbackScreen(
        feedbackDetail = feedbackDetail.value,
        onNavigateBack = remember(navController) { { navController.popBackStack() } }
    )

    // Remembered per model so the handler stays the same across recompositions.
    HandleLifecycle(remember(model) { model::handleLifecycle })
}
