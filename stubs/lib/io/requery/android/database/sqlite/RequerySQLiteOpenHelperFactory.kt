// Stand-in for requery's sqlite-android (io.requery.android.database.sqlite), which no registry here
// serves. Written from the app's call; it hands on to androidx.sqlite's FrameworkSQLiteOpenHelperFactory,
// so the databases it opens use the platform SQLite.
package io.requery.android.database.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Makes the open helpers Room opens its database with.
 */
class RequerySQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
