/*
 * SQLiteOpenHelper for a key-value database whose name and version the caller chooses. The key and
 * value column names are static values shared through the ColumnNames companion, and KeyValueStore
 * reads those names to build its queries.
 */
package com.dalrotia.mercimdp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KeyValueDbHelper extends SQLiteOpenHelper {
    private static String keyColumn;
    private static String valueColumn;
    public static final KeyValueDbHelper.ColumnNames Companion;

    static {
        keyColumn = "key";
        valueColumn = "value";
        Companion = new KeyValueDbHelper.ColumnNames(null);
        keyColumn = "key";
        valueColumn = "value";
    }

    public static final String getKeyColumn() {
        return keyColumn;
    }

    public static final String getValueColumn() {
        return valueColumn;
    }

    public KeyValueDbHelper(Context context, String dbName, int dbVersion) {
        // A null cursor factory gives SQLite's default cursors, and the version decides whether
        // onUpgrade runs when the database is opened.
        super(context, dbName, null, dbVersion);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dbName, "dbName");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Only checks its argument, and no table is created here.
        Intrinsics.checkParameterIsNotNull(database, "database");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only checks its argument, so a version change alters no schema.
        Intrinsics.checkParameterIsNotNull(db, "db");
    }

    /**
     * Companion whose getters forward to the static column names, giving Kotlin-style access
     * through KeyValueDbHelper.Companion.
     */
    public static final class ColumnNames {
        public final String getKeyColumn() {
            return KeyValueDbHelper.getKeyColumn();
        }

        public final String getValueColumn() {
            return KeyValueDbHelper.getValueColumn();
        }

        private ColumnNames() {
        }

        public ColumnNames(DefaultConstructorMarker marker) {
            this();
        }
    }
}
