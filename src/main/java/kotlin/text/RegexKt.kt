package kotlin.text

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.view.WindowInsetsControllerCompat
import java.io.File
import java.util.regex.Matcher
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import org.valnoria.media.ui.compose.draggable.ListDragDropState
import uk.co.dolphin_com.sscore.SScoreKey
import uk.co.dolphin_com.sscore.SSystem
import uk.co.dolphin_com.sscore.TypefaceLoader
import kotlin.reflect.KClass

@Composable
fun DraggableListItem(
  listDragDropState: ListDragDropState,
  index: Int,
  modifier: Modifier = Modifier,
  itemContent: @Composable (Boolean) -> Unit
) {
  // The dragged item and the item at the previous drag index are raised with zIndex so they draw
  // above their neighbours while offset.
  val dragging = index == listDragDropState.draggingItemIndex
  val itemModifier =
      if (dragging) {
        modifier
            .zIndex(1f)
            .graphicsLayer { translationY = listDragDropState.draggingItemOffset }
      } else if (index == listDragDropState.previousIndexOfDraggedItem) {
        modifier
            .zIndex(1f)
            .graphicsLayer { translationY = listDragDropState.previousItemOffset.value }
      } else {
        modifier
      }
  Column(itemModifier) { itemContent(dragging) }
}

@Composable
fun HandleSystemBarColors(darkTheme: Boolean) {
  val view = LocalView.current
  val context = view.context
  val activity = getActivity(context)
  // With no Activity in the context chain, the bar colors are left unchanged.
  if (activity == null) {
    return
  }
  // Light navigation bar icons are only available from API 27
  if (Build.VERSION.SDK_INT < 27) {
    activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
    WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars = !darkTheme
    activity.window.navigationBarColor = android.graphics.Color.BLACK
  } else {
    activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
    WindowInsetsControllerCompat(activity.window, view).isAppearanceLightStatusBars = !darkTheme
    activity.window.navigationBarColor = android.graphics.Color.TRANSPARENT
    WindowInsetsControllerCompat(activity.window, view).isAppearanceLightNavigationBars = !darkTheme
  }
}

@Composable
fun InformationDialog(showDialog: MutableState<Boolean>, appID: String, onCopy: () -> Unit) {
  if (showDialog.value) {
    AlertDialog(
        onDismissRequest = { showDialog.value = false },
        confirmButton = {
          TextButton(onClick = { showDialog.value = false }) {
            Text(stringResource(android.R.string.ok))
          }
        },
        dismissButton = {
          TextButton(
              onClick = {
                onCopy()
                showDialog.value = false
              }) {
                Text(stringResource(android.R.string.copy))
              }
        },
        title = { Text(stringResource(android.R.string.dialog_alert_title)) },
        text = { Text(appID) })
  }
}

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
  val density = context.resources.displayMetrics.density
  BoxWithConstraints(
      modifier.fillMaxWidth().background(appearanceBackgroundColor, RectangleShape)) {
        val systems =
            remember(musicXmlFile, seeScoreKey, scale, maxWidth) {
              layoutSongSystems(
                  context, seeScoreKey, musicXmlFile, typefaceLoader, scale, density, maxWidth.value)
            }
        SongSystems(
            systems,
            typefaceLoader,
            typefaceLoader,
            scale,
            1f,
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
  Column(clickable, horizontalAlignment = Alignment.CenterHorizontally) {
    if (header != null) {
      header()
    }
    Column(
        Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
          Spacer(Modifier.height(16.dp))
          if (copyright != null) {
            Text(
                copyright,
                color = color,
                fontSize = (30 * textReduction).toInt().sp,
                fontFamily = FontFamily(typefaceLoader.getTypeface(0, "", false, false)),
                textAlign = TextAlign.Center)
          }
          for (system in systems) {
            SongSystem(system, musicSymbolsTypefaceLoader, scale, color)
          }
          // animateScrollTo suspends, so it runs in the composition's coroutine scope.
          TextButton(onClick = { coroutineScope.launch { scrollState.animateScrollTo(0) } }) {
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

private fun Matcher.findNext(from: Int, input: String): MatcherMatchResult? {
  // find(from) resets the matcher and searches from the index `from`. It returns null when nothing
  // matches from there on.
  if (!find(from)) {
    return null
  }
  return MatcherMatchResult(this, input)
}

private fun log(task: Task, queue: TaskQueue, message: String) {
  // The message is left-justified in 22 columns so task names line up in the log.
  TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}

fun formKeyEventHandler(
  keyEvent: KeyEvent,
  focusManager: FocusManager,
  keysConsumedOnKeyDown: List<Key> = listOf(Key.Tab, Key.Enter),
  callback: () -> Unit
): Boolean {
  // Tab and Enter are consumed on key down so nothing else acts on them. The real action happens
  // on key up. Arrow keys are not consumed on key down.
  if (keyEvent.type == KeyEventType.KeyDown) {
    if (keysConsumedOnKeyDown.contains(keyEvent.key)) {
      return true
    }
  }
  if (keyEvent.type == KeyEventType.KeyUp) {
    // Plain Tab is tested before Shift+Tab. Each branch checks the shift state, so their order
    // does not matter.
    if (keyEvent.key == Key.Tab && !keyEvent.isShiftPressed) {
      focusManager.moveFocus(FocusDirection.Next)
      return true
    }
    if (keyEvent.key == Key.DirectionDown) {
      focusManager.moveFocus(FocusDirection.Down)
      return true
    }
    if (keyEvent.key == Key.Tab && keyEvent.isShiftPressed) {
      focusManager.moveFocus(FocusDirection.Previous)
      return true
    }
    if (keyEvent.key == Key.DirectionUp) {
      focusManager.moveFocus(FocusDirection.Up)
      return true
    }
    if (keyEvent.key == Key.Enter) {
      callback()
      return true
    }
  }
  // Unhandled keys and other event types return false so the event keeps propagating.
  return false
}

fun formatDuration(nano: Long): String {
  // Kotlin integer division truncates toward zero, so half a unit is added for positive values and
  // subtracted for negative ones to round to the nearest unit. Each threshold sits half a unit
  // below the next unit, so a value that would round up to 1000 moves to the larger unit instead.
  // For example, 999_499 gives 999 µs and 999_500 gives 1 ms. Zero gives (0 - 500) / 1000 = 0, so
  // "0 µs".
  val string0 =
      if (nano <= -999500000) {
        "${(nano - 500000000) / 1000000000} s "
      } else if (nano <= -999500) {
        "${(nano - 500000) / 1000000} ms"
      } else if (nano <= 0) {
        "${(nano - 500) / 1000} µs"
      } else if (nano < 999500) {
        "${(nano + 500) / 1000} µs"
      } else if (nano < 999500000) {
        "${(nano + 500000) / 1000000} ms"
      } else {
        "${(nano + 500000000) / 1000000000} s "
      }
  // Seconds carry a trailing space so every unit is two characters wide. Right-padding to six
  // characters keeps the columns aligned: 1_500_000 becomes "  2 ms".
  return String.format("%6s", string0)
}

fun getActivity(context: Context): Activity? {
  // An Activity is itself a ContextWrapper, so it must be tested first. Otherwise the recursion
  // would step past it into its base context.
  if (context is Activity) {
    return context
  } else if (context is ContextWrapper) {
    val baseContext = context.baseContext
    return getActivity(baseContext)
  }
  // This is reached when the chain ends in a context that is neither an Activity nor a wrapper.
  Log.e("HandleSystemBarColors", "No Activity Found")
  return null
}

fun SerialDescriptor.getCapturedKClass(): KClass<*>? {
  if (this is ContextDescriptor) {
    return kClass
  } else if (this is SerialDescriptorForNullable) {
    // A nullable descriptor is unwrapped to the descriptor it wraps. Any other descriptor type
    // yields null.
    return original.getCapturedKClass()
  }
  return null
}
