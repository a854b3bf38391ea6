/*
 * Reads single values by key from tables in the database opened by KeyValueDbHelper, and can drop
 * those tables. open must run before getValue or dropTable; until then neither finds a database,
 * so getValue returns an empty string and dropTable does nothing. close closes the helper's
 * connection.
 */
package com.dalrotia.mercimdp.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class KeyValueStore {
    /**
     * Query projection in which index 0 is the key and index 1 is the value that getValue reads.
     */
    private final String[] columns = new String[]{KeyValueDbHelper.Companion.getKeyColumn(), KeyValueDbHelper.Companion.getValueColumn()};
    private final KeyValueDbHelper dbHelper;
    private SQLiteDatabase database;

    public KeyValueStore(Context context, String dbName, int dbVersion) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dbName, "dbName");
        this.dbHelper = new KeyValueDbHelper(context, dbName, dbVersion);
    }

    public final void close() {
        this.dbHelper.close();
    }

    public final void open() {
        this.database = this.dbHelper.getWritableDatabase();
    }

    @SuppressLint({"DefaultLocale"})
    public final String getValue(String key, String tableName) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(tableName, "tableName");
        // Keys are upper-cased with the default locale before lookup, so "lang" queries for "LANG"
        // and only rows stored with the upper-case key match.
        String fixedKey = key.toUpperCase();
        Intrinsics.areEqual(fixedKey, "(this as java.lang.String).toUpperCase()");

        String value;
        try {
            value = "";
            SQLiteDatabase db = this.database;
            if (db != null) {
                Cursor cursor = db.query(tableName, this.columns, KeyValueDbHelper.Companion.getKeyColumn() + " = ?", new String[]{fixedKey}, null, null, null);
                try {
                    cursor.moveToFirst();
                    Intrinsics.areEqual(cursor, "cursor");
                    // When no row matches, the empty string is kept. When several rows match, the
                    // first row's value is used.
                    if (cursor.getCount() > 0) {
                        value = cursor.getString(1);
                        Intrinsics.areEqual(value, "cursor.getString(1)");
                    }
                } finally {
                    // Closed even when reading throws, before any of the catch blocks below runs.
                    cursor.close();
                }
            }
        } catch (IllegalStateException e) {
            Timber.e(e);
            return "";
        } catch (SQLiteDiskIOException e) {
            Timber.e(e);
            return "";
        } catch (SQLException e) {
            Timber.e(e);
            return "";
        }

        return value;
    }

    public final void dropTable(String tableName) {
        Intrinsics.checkParameterIsNotNull(tableName, "tableName");
        SQLiteDatabase db = this.database;
        if (db != null) {
            // The name is quoted and any inner quotes are doubled, so a'b becomes 'a''b'. IF
            // EXISTS makes dropping a missing table a no-op.
            db.execSQL("DROP TABLE IF EXISTS '" + tableName.replace("'", "''") + "'");
        }

    }
}
