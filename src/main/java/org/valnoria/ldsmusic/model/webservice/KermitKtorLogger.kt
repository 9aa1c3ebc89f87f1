/*
 * Routes every Ktor client log message to Kermit's shared logger at info level.
 */
package org.valnoria.ldsmusic.model.webservice

import co.touchlab.kermit.Logger as KermitLogger
import io.ktor.client.plugins.logging.Logger

internal object KermitKtorLogger : Logger {
    override fun log(message: String) {
        KermitLogger.i(message)
    }
}
