package com.dalrotia.mdp.androidCommon.mdpstorage.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/**
 * Common base of AppDatabase and GlobalListDatabase: one baseStringEntity table. It hands the
 * protected RoomDatabase state to the open-helper delegates of the _Impl classes, which sit outside
 * androidx.room.
 */
public abstract class BaseStringDatabase extends RoomDatabase {
   private volatile boolean closed;

   List<RoomDatabase.Callback> callbacks() {
      return this.mCallbacks;
   }

   void setDatabase(SupportSQLiteDatabase db) {
      this.mDatabase = db;
   }

   void initInvalidationTracker(SupportSQLiteDatabase db) {
      this.internalInitInvalidationTracker(db);
   }

   /** True once close() was called; getInstance then opens a new instance. */
   boolean isClosed() {
      return this.closed;
   }

   @Override
   public void close() {
      this.closed = true;
      super.close();
   }

   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      SupportSQLiteDatabase db = this.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         db.execSQL("DELETE FROM `baseStringEntity`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }
}
