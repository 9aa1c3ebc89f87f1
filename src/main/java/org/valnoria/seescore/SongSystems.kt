/*
 * Lays out a MusicXML file with the SeeScore library and shows the result as a vertically
 * scrolling column of systems. SeeScorePage measures the available width and computes the systems
 * with layoutSongSystems. It then hands them to SongSystems, which adds the optional header, the
 * title text, one Canvas per system drawn by drawSongSystem, a scroll-to-top button and the
 * optional footer. The whole column reacts only to double taps.
 */
package org.valnoria.seescore

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import kotlinx.coroutines.launch
import uk.co.dolphin_com.sscore.SScoreKey
import uk.co.dolphin_com.sscore.SSystem
import uk.co.dolphin_com.sscore.TypefaceLoader

@Composable
fun SeeScorePage(
  seeScoreKey: SScoreKey,
  musicXmlFile: File,
  typefaceLoader: TypefaceLoader,
  scale: Float,
  modifier: Modifier,
  title: String?,
  appearanceBackgroundColor: Color,
  appearanceTextColor: Color,
  onDoubleClick: () -> Unit,
  header: (@Composable () -> Unit)?,
  footer: (@Composable () -> Unit)?,
  scrollState: ScrollState = rememberScrollState()
) {
  val context = LocalContext.current
  // Screen density in pixels per dp, read from the context's display metrics.
  val density = context.resources.displayMetrics.density
  BoxWithConstraints(
      modifier.fillMaxWidth().background(appearanceBackgroundColor, RectangleShape)) {
        // The layout is recomputed only when the file, key, scale or available width changes.
        // maxWidth.value passes the width in dp.
        val systems =
            remember(musicXmlFile, seeScoreKey, scale, maxWidth) {
              layoutSongSystems(
                  context, seeScoreKey, musicXmlFile, typefaceLoader, scale, density, maxWidth.value)
            }
        SongSystems(
            systems,
            typefaceLoader,
            typefaceLoader,
            density,
            scale,
            appearanceTextColor,
            title,
            onDoubleClick,
            header,
            footer,
            scrollState)
      }
}

@Composable
fun SongSystem(
  system: SSystem,
  typefaceLoader: TypefaceLoader,
  scale: Float,
  color: Color
) {
  val systemBounds = system.bounds()
  // The system bounds are divided by scale and used directly as dp. For example, a width of 800 at
  // scale 2 gives 400.dp.
  val width = systemBounds.width / scale
  val height = systemBounds.height / scale
  val canvasModifier = Modifier.width(width.dp).height(height.dp)
  // The system draws straight onto the platform canvas underneath the Compose canvas.
  Canvas(canvasModifier) {
    drawIntoCanvas { canvas ->
      drawSongSystem(system, typefaceLoader, canvas.nativeCanvas, color)
    }
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SongSystems(
  systems: ArrayList<SSystem>,
  typefaceLoader: TypefaceLoader,
  musicSymbolsTypefaceLoader: TypefaceLoader,
  scale: Float,
  textReduction: Float,
  color: Color,
  copyright: String?,
  onDoubleClick: () -> Unit,
  header: (@Composable () -> Unit)?,
  footer: (@Composable () -> Unit)?,
  scrollState: ScrollState
) {
  val coroutineScope = rememberCoroutineScope()
  // Without a footer, leave room below the scroll-to-top button
  val bottomPadding = if (footer == null) 24.dp else 0.dp
  // Remembered so the same interaction source survives recompositions.
  val interactionSource = remember { MutableInteractionSource() }
  // combinedClickable needs an onClick, so an empty one is given. Only double clicks do anything,
  // and indication = null removes the ripple.
  val clickable =
      Modifier.verticalScroll(scrollState)
          .combinedClickable(
              interactionSource = interactionSource,
              indication = null,
              onDoubleClick = { onDoubleClick() },
              onClick = {})
  // Both the scroll and the double-tap handling apply to this outer column, so they cover the
  // header, the systems and the footer.
  Column(clickable, horizontalAlignment = Alignment.CenterHorizontally) {
    if (header != null) {
      header()
    }
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
          Spacer(Modifier.height(16.dp))
          if (copyright != null) {
            // The text size is 30 times textReduction, truncated to whole sp; with a textReduction
            // of 2.5 it is 75.sp. The font comes from typefaceLoader.getTypeface with fixed
            // arguments.
            Text(
                copyright,
                color = color,
                fontSize = (30 * textReduction).toInt().sp,
                fontFamily = FontFamily(typefaceLoader.getTypeface(0, "", false, false)),
                textAlign = TextAlign.Center)
          }
          // Each system gets its own Canvas, sized from its bounds, and the canvases are stacked
          // in list order.
          for (system in systems) {
            SongSystem(system, musicSymbolsTypefaceLoader, scale, color)
          }
          // animateScrollTo suspends, so it runs in the composition's coroutine scope.
          TextButton(onClick = { coroutineScope.launch { scrollState.animateScrollTo(0) } }) {
            // bottomPadding pads only the icon inside the button: 24 dp without a footer, none
            // with one.
            Icon(
                Icons.Default.KeyboardArrowUp,
                contentDescription = null,
                modifier = Modifier.padding(bottom = bottomPadding))
          }
          if (footer != null) {
            footer()
          }
        }
  }
}
