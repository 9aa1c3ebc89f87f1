// Stand-in for the sqlite.org Android bindings (org.sqlite.database.sqlite), which no registry here
// serves. Written from the app's calls; only the members the app uses, each handed on to the
// Android framework's android.database.sqlite classes. (Java, like the framework class it hands
// on to: the framework's nullness notes would refuse the null edit table the app passes.)
package org.sqlite.database.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;
import android.util.Pair;

import java.util.List;

/**
 * An open database; every call goes to the framework database it wraps.
 */
public final class SQLiteDatabase {

    public static final int CONFLICT_FAIL = android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL;

    /** Makes the cursor of a query from its driver and compiled query. */
    public interface CursorFactory {
        Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query);
    }

    /**
     * Every call runs on the device's own SQLite through this framework database, unlike the
     * sqlite.org bindings, which build their own SQLite library into the app, so the SQLite
     * version and features here are the platform's.
     */
    private final android.database.sqlite.SQLiteDatabase database;

    /**
     * This stub is made by wrapping an already open framework database, whereas the sqlite.org
     * class is opened through its static open methods.
     */
    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public String getPath() {
        return database.getPath();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    public boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public Cursor rawQueryWithFactory(CursorFactory factory, String sql, String[] selectionArgs, String editTable) {
        return database.rawQueryWithFactory(
                (db, masterQuery, table, query) -> factory.newCursor(this, masterQuery, table, query),
                sql, selectionArgs, editTable);
    }

    public long getMaximumSize() {
        return database.getMaximumSize();
    }

    public long setMaximumSize(long numBytes) {
        return database.setMaximumSize(numBytes);
    }

    public long getPageSize() {
        return database.getPageSize();
    }

    public void setPageSize(long numBytes) {
        database.setPageSize(numBytes);
    }

    public void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    public void beginTransactionWithListener(android.database.sqlite.SQLiteTransactionListener listener) {
        database.beginTransactionWithListener(listener);
    }

    public void beginTransactionWithListenerNonExclusive(android.database.sqlite.SQLiteTransactionListener listener) {
        database.beginTransactionWithListenerNonExclusive(listener);
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    public boolean yieldIfContendedSafely() {
        return database.yieldIfContendedSafely();
    }

    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return database.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, android.content.ContentValues values, int conflictAlgorithm) {
        return database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public boolean isReadOnly() {
        return database.isReadOnly();
    }

    public boolean needUpgrade(int newVersion) {
        return database.needUpgrade(newVersion);
    }

    public void setLocale(java.util.Locale locale) {
        database.setLocale(locale);
    }

    public void setMaxSqlCacheSize(int cacheSize) {
        database.setMaxSqlCacheSize(cacheSize);
    }

    public void setForeignKeyConstraintsEnabled(boolean enable) {
        database.setForeignKeyConstraintsEnabled(enable);
    }

    public boolean enableWriteAheadLogging() {
        return database.enableWriteAheadLogging();
    }

    public void disableWriteAheadLogging() {
        database.disableWriteAheadLogging();
    }

    public boolean isDatabaseIntegrityOk() {
        return database.isDatabaseIntegrityOk();
    }

    public void close() {
        database.close();
    }
}
