package org.valnoria.mobile.util

import javax.inject.Inject

/**
 * The shared library's time helper. The start-up screen's view model is handed one by injection
 * and calls none of its members, so it has none.
 */
class LdsTimeUtil @Inject constructor()
