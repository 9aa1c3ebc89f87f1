package org.valnoria.ldsmusic.ux.catalogs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.sqlite.SQLite
import coil.util._Lifecycles
import org.valnoria.ldsmusic.R

/**
 * The cancel string doubles as the close icon's accessibility description for screen readers.
 */
internal val betaBannerCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = _Lifecycles.getClose(),
        contentDescription = SQLite.stringResource(R.string.action_cancel),
    )
}
