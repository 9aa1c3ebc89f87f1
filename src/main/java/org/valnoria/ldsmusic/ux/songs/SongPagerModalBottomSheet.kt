/*
 * Draws the options sheet for the song pager from three flows in the UI state: song tab, music
 * style and background. Every control sends its action back through a callback on that state, and
 * only the Done button uses the separate onDoneClicked parameter. The composable keeps no state of
 * its own. A change becomes visible only after the matching flow emits a new value and the sheet
 * recomposes. The font controls are hidden on the PDF tab, while the background dropdown and the
 * reset and done row are always shown.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.outlined.Help
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.prefs.MusicBackground
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.DropdownList
import org.valnoria.ldsmusic.ui.widget.DropdownOption
import org.valnoria.ldsmusic.ui.widget.MusicOptionBox
import org.valnoria.ldsmusic.ui.widget.ToggleButton

@Composable
fun SongPagerModalBottomSheet(
    uiState: SongPagerModalBottomSheetUiState,
    onDoneClicked: () -> Unit,
) {
    // Collection follows the lifecycle, so new values arrive only while the screen is at least
    // started and none are gathered in the background.
    val songTab by uiState.songTabFlow.collectAsStateWithLifecycle()
    val musicStyle by uiState.musicStyleFlow.collectAsStateWithLifecycle()
    val musicBackground by uiState.musicBackgroundFlow.collectAsStateWithLifecycle()

    // songTab may be null, so the id falls back to R.string.empty_string and stringResource always
    // gets a valid resource; the title stays blank until a tab arrives.
    val optionsTitle = stringResource(songTab?.optionsTitleId ?: R.string.empty_string)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(bottom = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // The icon and the title overlap inside this Box. The icon sits at the start, and the Text
        // spans the full width with centred text, so the title is centred across the whole sheet
        // whatever the icon's width.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            IconButton(
                onClick = uiState.onHelpClicked,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = AppTheme.colorScheme.primary
                )
            ) {
                Icon(
                    imageVector = Icons.Outlined.Help,
                    contentDescription = null,
                )
            }

            Text(
                text = optionsTitle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))

        // This padding is added to the outer column's 16dp bottom padding, which leaves 64dp below
        // the last row in total.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 48.dp)
        ) {
            // Font size and style options don't apply to the PDF view
            if (songTab != SongTab.MusicPdf) {
                // Both option boxes take weight(1f), so the width left after the 16dp spacer is
                // split equally between them.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    MusicOptionBox(
                        title = stringResource(R.string.music_option_font_size),
                        modifier = Modifier.weight(1f)
                    ) {
                        // The current font size is neither read nor shown here; each press only
                        // fires the callback, and any limit on the size lies with the handler.
                        ElevatedButton(
                            onClick = uiState.onDecreaseFontSizeClicked
                        ) {
                            Icon(
                                imageVector = Icons.Default.Remove,
                                contentDescription = stringResource(R.string.music_option_font_size_decrease)
                            )
                        }

                        ElevatedButton(
                            onClick = uiState.onIncreaseFontSizeClicked
                        ) {
                            Icon(
                                imageVector = Icons.Default.Add,
                                contentDescription = stringResource(R.string.music_option_font_size_increase)
                            )
                        }
                    }

                    Spacer(Modifier.width(16.dp))

                    MusicOptionBox(
                        title = stringResource(R.string.music_option_font_style),
                        modifier = Modifier.weight(1f)
                    ) {
                        // selected comes from the collected musicStyle rather than from the click.
                        // The highlight moves only once musicStyleFlow emits the chosen style, and
                        // if the handler ignores the change, the old option stays lit.
                        ToggleButton(
                            selected = musicStyle == MusicStyle.SERIF,
                            onClicked = { uiState.onFontStyleChanged(MusicStyle.SERIF) },
                            text = {
                                Text(text = "Aa", fontFamily = FontFamily.Serif, fontSize = 24.sp)
                            }
                        )

                        // This button shows the same "Aa" as the serif one but in a sans-serif
                        // family, so the two differ only in font family.
                        ToggleButton(
                            selected = musicStyle == MusicStyle.SAN_SERIF,
                            onClicked = { uiState.onFontStyleChanged(MusicStyle.SAN_SERIF) },
                            text = {
                                Text(text = "Aa", fontFamily = FontFamily.SansSerif, fontSize = 24.sp)
                            }
                        )
                    }
                }

                HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
            }

            // The list holds every MusicBackground entry in declaration order, and each option
            // carries its enum value as obj. The selected text is looked up from the collected
            // background, so it changes only after the flow emits.
            DropdownList(
                selectedItemText = stringResource(musicBackground.stringResId),
                label = stringResource(R.string.music_option_background),
                items = MusicBackground.entries.map { bg ->
                    DropdownOption(stringResource(bg.stringResId), bg)
                },
                onValueChange = { option ->
                    (option.obj as? MusicBackground)?.let { uiState.onMusicBackgroundChanged(it) }
                },
                modifier = Modifier.padding(vertical = 16.dp)
            )

            HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceAround,
                modifier = Modifier.fillMaxWidth()
            ) {
                // With weight(1f) the reset button takes all width the Done button does not need,
                // and Done keeps its natural size.
                TextButton(
                    onClick = uiState.onResetToDefaultClicked,
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .weight(1f)
                ) {
                    // uppercase() with no argument follows the device's default locale, so the
                    // button text can come out differently under some locales.
                    Text(stringResource(R.string.reset_to_default).uppercase())
                }

                // Done calls the caller's onDoneClicked rather than a uiState callback, so closing
                // the sheet is up to whoever shows it.
                Button(onClick = onDoneClicked) {
                    Text(text = stringResource(R.string.done).uppercase())
                }
            }
        }
    }
}
