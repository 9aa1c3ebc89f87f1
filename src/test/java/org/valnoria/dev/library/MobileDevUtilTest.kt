/*
 * Checks MobileDevUtil.requestDevInfo against a fake content provider that Robolectric registers
 * under the dev app's provider authority. Each test sets the JSON the provider will return through
 * the companion's payload and registers the provider. It then reads the parsed DevInfoDto. The
 * cases cover an expireTs in the future, one in the past, and a payload without expireTs.
 */
package org.valnoria.dev.library

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(ProgramTestRunner::class)
class MobileDevUtilTest {
    /** The dev app's provider: one row holding the developer info as JSON. */
    class DevInfoProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI and every query argument, and always returns one row with a single data
         * column that holds the current payload.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf("data")).apply { addRow(arrayOf(payload)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private val application = RuntimeEnvironment.getApplication()

    /**
     * payload has to be set before the query, because the provider reads the companion field only
     * when queried. The provider is registered again on each call.
     */
    private fun request(json: String): DevInfoDto? {
        payload = json
        Robolectric.setupContentProvider(DevInfoProvider::class.java, "org.valnoria.dev.DevInfoContentProvider")
        return MobileDevUtil.requestDevInfo(application, "org.valnoria.ldsmusic", false)
    }

    @Test
    fun developerModeFromTheDevAppCountsOnlyUntilItExpires() {
        // expireTs is one minute ahead, so the info is not expired and keeps the requested BODY
        // log level.
        val current = request("""{"expireTs":${System.currentTimeMillis() + 60_000},"devModeEnabled":true,"httpLogLevel":"BODY"}""")!!
        assertTrue(current.devModeEnabled)
        assertFalse(current.isExpired)
        assertEquals(HttpLogLevel.BODY, current.httpLogLevel)

        // One minute in the past, the DTO is still returned but marked expired. With no
        // httpLogLevel given, the level reads NONE.
        val expired = request("""{"expireTs":${System.currentTimeMillis() - 60_000},"devModeEnabled":true}""")!!
        assertTrue(expired.isExpired)
        assertEquals(HttpLogLevel.NONE, expired.httpLogLevel)
    }

    @Test
    fun infoWithoutItsExpiryIsNotAccepted() {
        // Without expireTs, requestDevInfo returns null instead of a DTO.
        assertNull(request("""{"devModeEnabled":true}"""))
    }

    companion object {
        /**
         * Kept on the companion because Robolectric creates the provider instance from its class,
         * so the test can only pass data through shared state.
         */
        var payload = ""
    }
}
