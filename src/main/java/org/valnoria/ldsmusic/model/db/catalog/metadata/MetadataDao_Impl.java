/*
 * Reads the catalog version string from the metadata table. findValueByKey runs one SELECT through
 * Room's suspending helper against the stored database and returns the text of the first matching
 * row with a non-null value, or null. The statement is prepared on the connection passed to the
 * callback and closed in a finally block, so it is released even when the column lookup throws.
 */
package org.valnoria.ldsmusic.model.db.catalog.metadata;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class MetadataDao_Impl implements MetadataDao {
    public static final int $stable = 8;

    public static final Companion Companion = new Companion();
    private final RoomDatabase __db;

    public MetadataDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Override
    public final Object findValueByKey(Continuation continuation) {
        // The flags ask for a read-only connection outside a transaction, and the String comes
        // back through the continuation rather than as a plain return value.
        return DBUtil.performSuspending(this.__db, true, false, new Function1<SQLiteConnection, String>() {
            @Override
            public String invoke(SQLiteConnection connection) {
                // Stays null when no catalogVersion row exists or every matching value is NULL.
                String result = null;
                SQLiteStatement statement = connection.prepare("\n        SELECT * FROM metadata\n        WHERE `key`='catalogVersion'\n    ");
                try {
                    // Throws if the result has no value column, before any row is stepped; the
                    // finally block still closes the statement.
                    int valueColumnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
                    // first row with a non-null value wins
                    while (true) {
                        if (!statement.step()) {
                            break;
                        }
                        // Example: rows holding NULL and then 42 yield 42, because the NULL row is
                        // skipped, not returned.
                        if (!statement.isNull(valueColumnIndex)) {
                            result = statement.getText(valueColumnIndex);
                            break;
                        }
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, so this DAO declares no type converters.
     */
    public static java.util.List<kotlin.reflect.KClass<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }

    public static final class Companion {
    }
}
