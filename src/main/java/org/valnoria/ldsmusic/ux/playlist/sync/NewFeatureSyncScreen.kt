/*
 * Shows a full-screen light-themed prompt for a playlist sync feature, built from the state's
 * callbacks and string resources. NewFeatureSyncScreen handles window bar colors and the back
 * gesture, then hands off to SyncPlaylistContent. That content stacks a fixed header, a scrollable
 * middle holding the description and the SyncImage animation, and PinnedButtons at the bottom.
 * Closing the screen, whether by back gesture or the second button, goes through
 * state.onDismissNewFeatureScreen, and the first button invokes state.onSignInClicked.
 */
package org.valnoria.ldsmusic.ux.playlist.sync

import androidx.activity.compose.BackHandler
import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.theme.AppTheme.appColorScheme
import org.valnoria.ldsmusic.ui.theme.AppTheme.colorScheme
import org.valnoria.ldsmusic.ui.theme.AppTheme.typography
import org.valnoria.ldsmusic.ux.playlist.PlayListUiState

/**
 * Alpha of the first, center color of the radial gradient, so the black layer beneath shows
 * through near the top.
 */
private const val ALPHA = .3f

@Composable
fun NewFeatureSyncScreen(state: PlayListUiState) {
    val view = LocalView.current
    // The safe cast yields null when the context is not an Activity, and the window updates below
    // are then skipped.
    val activity = LocalContext.current as? Activity
    // The bars are set to black only in dark system theme. The content below forces the light
    // scheme, so without this the system's dark-theme bar colors would sit next to it.
    if (isSystemInDarkTheme()) {
        // Keyed on Unit, so the colors are written once when this enters composition, not on every
        // recomposition.
        DisposableEffect(Unit) {
            activity?.window?.navigationBarColor = view.context.getColor(R.color.black)
            activity?.window?.statusBarColor = view.context.getColor(R.color.black)

            onDispose {
            }
        }
    }

    // Routes the system back action to the same dismiss callback as the Remind Me Later button.
    BackHandler(onBack = { state.onDismissNewFeatureScreen() })

    SyncPlaylistContent(state = state)
}

@Composable
fun SyncPlaylistContent(
    state: PlayListUiState,
) {
    val density = LocalDensity.current.density
    // Converts the width from dp to pixels, since gradient offsets and radius are in pixels. For
    // example, 360 dp at density 3 gives 1080 px.
    val screenWidth = (LocalConfiguration.current.screenWidthDp * density).roundToInt()

    // Forces the light color scheme, so every colorScheme value below is the light variant
    // whatever the system theme.
    AppTheme(
        darkTheme = false,
    ) {
        // The radius is larger than the screen width so the gradient reaches its last color well
        // below the top. At 1080 px the radius is 1458 px.
        val endRadius = screenWidth * 1.35f
        // The gradient is centered at the top middle, (540, 0) in the 1080 px example, and fades
        // outward from the translucent center color to the green.
        val brush: Brush = Brush.radialGradient(
            listOf(
                colorScheme.onSecondary.copy(alpha = ALPHA),
                colorScheme.secondaryContainer,
                colorScheme.primary,
                appColorScheme.appGreen30Color,
            ),
            center = Offset(screenWidth / 2f, 0f),
            radius = endRadius,
        )

        // The black background is drawn before the brush so the translucent gradient center is
        // laid over black rather than over the window.
        Column(
            modifier = Modifier
                .background(Color.Black)
                .background(brush)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                modifier = Modifier
                    .background(colorScheme.secondaryContainer)
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp, top = 20.dp, end = 16.dp, bottom = 8.dp,
                    ),
                text = stringResource(R.string.playlist_sync_prompt_new_feature),
                color = appColorScheme.appChipBackgroundColor,
                style = typography.titleMedium,
            )

            Text(
                modifier = Modifier
                    .background(colorScheme.secondaryContainer)
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp, end = 16.dp, bottom = 20.dp,
                    ),
                text = stringResource(R.string.playlist_sync_prompt_title),
                color = colorScheme.onPrimary,
                style = typography.headlineMedium,
            )

            // weight(1f) gives this column all height left after the header and the pinned
            // buttons, and the scroll lets its content overflow on short screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 32.dp,
                        end = 40.dp,
                        bottom = 20.dp,
                    ),
                    text = stringResource(R.string.playlist_sync_prompt_description),
                    style = typography.bodyLarge,
                    color = colorScheme.onPrimary,
                )

                Spacer(modifier = Modifier.weight(1f))

                SyncImage()

                Spacer(modifier = Modifier.weight(1f))
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // PinnedButtons emits its children straight into this column, so the two buttons
                // and the account text stack vertically.
                PinnedButtons(state = state)
            }
        }
    }
}

@Composable
fun SyncImage() {
    // Starts at 0. It is held in remember, so recompositions keep the changed value and do not
    // restart the spin.
    var rotationAngle by remember { mutableStateOf(0f) }
    // Follows rotationAngle with a 600 ms linear tween instead of jumping to the new value.
    val animatedRotationAngle by animateFloatAsState(
        targetValue = rotationAngle,
        animationSpec = tween(
            durationMillis = 600,
            easing = LinearEasing,
        ),
    )

    // Runs once on entering composition. Moving the target from 0 to -360 makes the icon turn
    // exactly once and stop at an angle that looks the same as where it started.
    LaunchedEffect(Unit) {
        rotationAngle -= 360f
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first, so the 280 dp sync icon added after it is painted on top of this 64 dp
        // image, both centered.
        BrandedIconImage()

        Icon(
            modifier = Modifier
                .align(Alignment.Center)
                .size(280.dp)
                .graphicsLayer(
                    rotationZ = animatedRotationAngle,
                ),
            imageVector = Icons.Default.Sync,
            contentDescription = null,
            tint = colorScheme.onPrimary,
        )
    }
}

@Composable
fun PinnedButtons(
    state: PlayListUiState,
) {
    // The state's sign-in callback is passed straight through as the click handler.
    OutlinedButton(
        onClick = state.onSignInClicked,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colorScheme.surface,
            contentColor = colorScheme.inverseSurface,
        ),
    ) {
        Text(
            text = "Sync Playlists Now",
        )
    }

    // This button has a transparent container and its own border so it reads as secondary to the
    // filled sync button above.
    OutlinedButton(
        onClick = {
            state.onDismissNewFeatureScreen()
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .background(Color.Transparent, RectangleShape),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = colorScheme.surface,
        ),
        border = BorderStroke(1.dp, appColorScheme.appChipBackgroundColor),
    ) {
        Text(
            text = "Remind Me Later",
        )
    }

    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        text = stringResource(R.string.playlist_sync_account_description),
        color = colorScheme.onPrimary,
        style = typography.bodyLarge,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun BrandedIconImage() {
    // The circular Card clips the launcher image to a 64 dp circle.
    Card(
        modifier = Modifier.size(64.dp),
        shape = CircleShape,
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(org.valnoria.ldsmusic.R.mipmap.icon),
            contentDescription = null,
        )
    }
}
